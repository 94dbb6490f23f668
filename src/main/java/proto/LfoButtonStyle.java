package proto;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * Lite protobuf message holding the LFO button content and its color.
 */
public final class LfoButtonStyle extends
        GeneratedMessageLite<LfoButtonStyle, LfoButtonStyle.LfoButtonStyleBuilder> implements
        MessageLiteOrBuilder {
    public static final int LFO_BUTTON_FIELD_NUMBER = 1;
    public static final int LFO_BUTTON_COLOR_FIELD_NUMBER = 2;
    private static final LfoButtonStyle DEFAULT_INSTANCE;
    private static volatile Parser<LfoButtonStyle> PARSER;

    static {
        DEFAULT_INSTANCE = new LfoButtonStyle();
        GeneratedMessageLite.registerDefaultInstance(
                LfoButtonStyle.class, DEFAULT_INSTANCE);
    }

    private String lfoButton_ = "";
    private String lfoButtonColor_ = "";

    private LfoButtonStyle() {
    }

    @NonNull
    public static LfoButtonStyle getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void setLfoButton(
            @NonNull final String value) {
        value.getClass();
        lfoButton_ = value;
    }

    private void setLfoButtonColor(
            @NonNull final String value) {
        value.getClass();
        lfoButtonColor_ = value;
    }

    @NonNull
    public static LfoButtonStyleBuilder newLfoButtonBuilder() {
        return (LfoButtonStyleBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    @Nullable
    protected final Object dynamicMethod(
            @NonNull final MethodToInvoke method,
            @Nullable final Object arg0, @Nullable final Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new LfoButtonStyle();
            }
            case NEW_BUILDER: {
                return new LfoButtonStyleBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                final Object[] objects = new Object[]{
                        "lfoButton_",
                        "lfoButtonColor_",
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
                Parser<LfoButtonStyle> parser = PARSER;
                if (parser == null) {
                    synchronized (LfoButtonStyle.class) {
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
    public String getLfoButton() {
        return lfoButton_;
    }

    @NonNull
    public String getLfoButtonColor() {
        return lfoButtonColor_;
    }

    /**
     * Builder for {@link LfoButtonStyle}.
     */
    public static final class LfoButtonStyleBuilder extends
            GeneratedMessageLite.Builder<
                    LfoButtonStyle, LfoButtonStyleBuilder> implements
            MessageLiteOrBuilder {
        @NonNull
        public LfoButtonStyleBuilder setLfoButton(
                @NonNull final String value) {
            copyOnWrite();
            instance.setLfoButton(value);
            return this;
        }

        @NonNull
        public LfoButtonStyleBuilder setLfoButtonColor(
                @NonNull final String value) {
            copyOnWrite();
            instance.setLfoButtonColor(value);
            return this;
        }

        // Construct using LfoButtonStyle.newLfoButtonBuilder()
        private LfoButtonStyleBuilder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
