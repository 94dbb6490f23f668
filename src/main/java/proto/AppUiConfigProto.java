package proto;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

/**
 * Lite protobuf message holding the stored onboarding UI config: the LFO button style and the
 * banners of the ONB1, ONB2 and ONB4 screens.
 */
public final class AppUiConfigProto extends
        GeneratedMessageLite<AppUiConfigProto, AppUiConfigProto.Builder> implements
        MessageLiteOrBuilder {
    public static final int LFO_BUTTON_FIELD_NUMBER = 1;
    public static final int ONB1_FIELD_NUMBER = 2;
    public static final int ONB2_FIELD_NUMBER = 3;
    public static final int ONB4_FIELD_NUMBER = 4;
    private static final AppUiConfigProto DEFAULT_INSTANCE;
    private static volatile Parser<AppUiConfigProto> PARSER;

    static {
        DEFAULT_INSTANCE = new AppUiConfigProto();
        GeneratedMessageLite.registerDefaultInstance(
                AppUiConfigProto.class, DEFAULT_INSTANCE);
    }

    private LfoButtonStyle lfoButton_;
    private BannerConfig onb1_;
    private BannerConfig onb2_;
    private BannerConfig onb4_;

    private AppUiConfigProto() {
    }

    @NonNull
    public static AppUiConfigProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @NonNull
    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @NonNull
    public static AppUiConfigProto parseFrom(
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
                return new AppUiConfigProto();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                final Object[] objects = new Object[]{
                        "lfoButton_",
                        "onb1_",
                        "onb2_",
                        "onb4_",
                };
                final String info =
                        "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\t\u0002\t" +
                                "\u0003\t\u0004\t";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<AppUiConfigProto> parser = PARSER;
                if (parser == null) {
                    synchronized (AppUiConfigProto.class) {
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

    /** An unset style reads as the default instance. */
    @NonNull
    public LfoButtonStyle getLfoButton() {
        return lfoButton_ == null ? LfoButtonStyle.getDefaultInstance() : lfoButton_;
    }

    @NonNull
    public BannerConfig getOnb1() {
        return onb1_ == null ? BannerConfig.getDefaultInstance() : onb1_;
    }

    @NonNull
    public BannerConfig getOnb2() {
        return onb2_ == null ? BannerConfig.getDefaultInstance() : onb2_;
    }

    @NonNull
    public BannerConfig getOnb4() {
        return onb4_ == null ? BannerConfig.getDefaultInstance() : onb4_;
    }

    /**
     * Builder for {@link AppUiConfigProto}.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<AppUiConfigProto, Builder> implements
            MessageLiteOrBuilder {
        @NonNull
        public Builder setLfoButton(@NonNull final LfoButtonStyle.LfoButtonStyleBuilder builderForValue) {
            copyOnWrite();
            instance.lfoButton_ = builderForValue.build();
            return this;
        }

        @NonNull
        public Builder setOnb1(@NonNull final BannerConfig.BannerConfigBuilder builderForValue) {
            copyOnWrite();
            instance.onb1_ = builderForValue.build();
            return this;
        }

        @NonNull
        public Builder setOnb2(@NonNull final BannerConfig.BannerConfigBuilder builderForValue) {
            copyOnWrite();
            instance.onb2_ = builderForValue.build();
            return this;
        }

        @NonNull
        public Builder setOnb4(@NonNull final BannerConfig.BannerConfigBuilder builderForValue) {
            copyOnWrite();
            instance.onb4_ = builderForValue.build();
            return this;
        }

        // Construct using AppUiConfigProto.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
