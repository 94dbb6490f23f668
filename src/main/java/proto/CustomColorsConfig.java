package proto;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Lite protobuf message holding a list of {@link ColorEntry} values.
 */
public final class CustomColorsConfig extends
        GeneratedMessageLite<CustomColorsConfig, CustomColorsConfig.CustomColorsConfigBuilder> implements
        MessageLiteOrBuilder {
    public static final int CUSTOM_COLORS_FIELD_NUMBER = 1;
    private static final CustomColorsConfig DEFAULT_INSTANCE;
    private static volatile Parser<CustomColorsConfig> PARSER;

    static {
        DEFAULT_INSTANCE = new CustomColorsConfig();
        GeneratedMessageLite.registerDefaultInstance(
                CustomColorsConfig.class, DEFAULT_INSTANCE);
    }

    private Internal.ProtobufList<ColorEntry> customColors_ =
            emptyProtobufList();

    private CustomColorsConfig() {
    }

    private void addAllCustomColors(
            @NonNull final Iterable<? extends ColorEntry> values) {
        ensureCustomColorsIsMutable();
        addAll(values, customColors_);
    }

    private void ensureCustomColorsIsMutable() {
        final Internal.ProtobufList<ColorEntry> tmp = customColors_;
        if (!tmp.isModifiable()) {
            customColors_ = mutableCopy(tmp);
        }
    }

    @NonNull
    public static CustomColorsConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @NonNull
    public static CustomColorsConfigBuilder newCustomColorsBuilder() {
        return (CustomColorsConfigBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @NonNull
    public static CustomColorsConfig parseCustomColorsFrom(
            @NonNull final InputStream input) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    @Nullable
    protected final Object dynamicMethod(
            @NonNull final MethodToInvoke method,
            @Nullable final Object arg0, @Nullable final Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new CustomColorsConfig();
            }
            case NEW_BUILDER: {
                return new CustomColorsConfigBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                final Object[] objects = new Object[]{
                        "customColors_",
                        ColorEntry.class,
                };
                final String info =
                        "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<CustomColorsConfig> parser = PARSER;
                if (parser == null) {
                    synchronized (CustomColorsConfig.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    @NonNull
    public List<ColorEntry> getCustomColorsList() {
        return customColors_;
    }

    /**
     * Builder for {@link CustomColorsConfig}.
     */
    public static final class CustomColorsConfigBuilder extends
            GeneratedMessageLite.Builder<
                    CustomColorsConfig, CustomColorsConfigBuilder> implements
            MessageLiteOrBuilder {
        @NonNull
        public CustomColorsConfigBuilder addAllCustomColors(
                @NonNull final Iterable<? extends ColorEntry> values) {
            copyOnWrite();
            instance.addAllCustomColors(values);
            return this;
        }

        // Construct using CustomColorsConfig.newCustomColorsBuilder()
        private CustomColorsConfigBuilder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
