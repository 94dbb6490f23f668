package proto;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * Lite protobuf message holding a color id and its value.
 */
public final class ColorEntry extends
        GeneratedMessageLite<ColorEntry, ColorEntry.ColorEntryBuilder> implements
        MessageLiteOrBuilder {
    public static final int COLOR_ID_FIELD_NUMBER = 1;
    public static final int COLOR_VALUE_FIELD_NUMBER = 2;
    private static final ColorEntry DEFAULT_INSTANCE;
    private static volatile Parser<ColorEntry> PARSER;

    static {
        DEFAULT_INSTANCE = new ColorEntry();
        GeneratedMessageLite.registerDefaultInstance(
                ColorEntry.class, DEFAULT_INSTANCE);
    }

    private String colorId_ = "";
    private String colorValue_ = "";

    private ColorEntry() {
    }

    private void setColorId(
            @NonNull final String value) {
        value.getClass();
        colorId_ = value;
    }

    private void setColorValue(
            @NonNull final String value) {
        value.getClass();
        colorValue_ = value;
    }

    @NonNull
    public static ColorEntryBuilder newColorBuilder() {
        return (ColorEntryBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    @Nullable
    protected final Object dynamicMethod(
            @NonNull final MethodToInvoke method,
            @Nullable final Object arg0, @Nullable final Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ColorEntry();
            }
            case NEW_BUILDER: {
                return new ColorEntryBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                final Object[] objects = new Object[]{
                        "colorId_",
                        "colorValue_",
                };
                final String info =
                        "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208" +
                                "\u0002\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<ColorEntry> parser = PARSER;
                if (parser == null) {
                    synchronized (ColorEntry.class) {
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
    public String getColorId() {
        return colorId_;
    }

    @NonNull
    public String getColorValue() {
        return colorValue_;
    }

    /**
     * Builder for {@link ColorEntry}.
     */
    public static final class ColorEntryBuilder extends
            GeneratedMessageLite.Builder<
                    ColorEntry, ColorEntryBuilder> implements
            MessageLiteOrBuilder {
        @NonNull
        public ColorEntryBuilder setColorId(
                @NonNull final String value) {
            copyOnWrite();
            instance.setColorId(value);
            return this;
        }

        @NonNull
        public ColorEntryBuilder setColorValue(
                @NonNull final String value) {
            copyOnWrite();
            instance.setColorValue(value);
            return this;
        }

        // Construct using ColorEntry.newColorBuilder()
        private ColorEntryBuilder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
