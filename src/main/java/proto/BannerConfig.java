package proto;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * Lite protobuf message describing a banner's content and colors.
 */
public final class BannerConfig extends
        GeneratedMessageLite<BannerConfig, BannerConfig.BannerConfigBuilder> implements
        MessageLiteOrBuilder {
    public static final int CONTENT_FIELD_NUMBER = 1;
    public static final int BACKGROUND_TEXT_COLOR_FIELD_NUMBER = 2;
    public static final int TITLE_FIELD_NUMBER = 3;
    public static final int TITLE_COLOR_FIELD_NUMBER = 4;
    public static final int SUBTITLE_FIELD_NUMBER = 5;
    public static final int SUBTITLE_COLOR_FIELD_NUMBER = 6;
    public static final int BUTTON_CONTENT_FIELD_NUMBER = 8;
    public static final int BUTTON_CONTENT_COLOR_FIELD_NUMBER = 9;
    public static final int IS_IMAGE_FIELD_NUMBER = 10;
    public static final int SLIDER_COLOR_FIELD_NUMBER = 11;
    public static final int SHOW_BACKGROUND_CONTENT_FIELD_NUMBER = 12;
    private static final BannerConfig DEFAULT_INSTANCE;
    private static volatile Parser<BannerConfig> PARSER;

    static {
        DEFAULT_INSTANCE = new BannerConfig();
        GeneratedMessageLite.registerDefaultInstance(
                BannerConfig.class, DEFAULT_INSTANCE);
    }

    private String content_ = "";
    private String backgroundTextColor_ = "";
    private String title_ = "";
    private String titleColor_ = "";
    private String subtitle_ = "";
    private String subtitleColor_ = "";
    private String buttonContent_ = "";
    private String buttonContentColor_ = "";
    private boolean isImage_;
    private String sliderColor_ = "";
    private boolean showBackgroundContent_;

    private BannerConfig() {
    }

    private void setBackgroundTextColor(
            @NonNull final String value) {
        value.getClass();
        backgroundTextColor_ = value;
    }

    private void setButtonContent(
            @NonNull final String value) {
        value.getClass();
        buttonContent_ = value;
    }

    private void setButtonContentColor(
            @NonNull final String value) {
        value.getClass();
        buttonContentColor_ = value;
    }

    private void setContent(
            @NonNull final String value) {
        value.getClass();
        content_ = value;
    }

    private void setIsImage(
            final boolean value) {
        isImage_ = value;
    }

    private void setShowBackgroundContent(
            final boolean value) {
        showBackgroundContent_ = value;
    }

    private void setSliderColor(
            @NonNull final String value) {
        value.getClass();
        sliderColor_ = value;
    }

    private void setSubtitle(
            @NonNull final String value) {
        value.getClass();
        subtitle_ = value;
    }

    private void setSubtitleColor(
            @NonNull final String value) {
        value.getClass();
        subtitleColor_ = value;
    }

    private void setTitle(
            @NonNull final String value) {
        value.getClass();
        title_ = value;
    }

    private void setTitleColor(
            @NonNull final String value) {
        value.getClass();
        titleColor_ = value;
    }

    @NonNull
    public static BannerConfigBuilder newBannerBuilder() {
        return (BannerConfigBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @NonNull
    public static BannerConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    @Nullable
    protected final Object dynamicMethod(
            @NonNull final MethodToInvoke method,
            @Nullable final Object arg0, @Nullable final Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new BannerConfig();
            }
            case NEW_BUILDER: {
                return new BannerConfigBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                final Object[] objects = new Object[]{
                        "content_",
                        "backgroundTextColor_",
                        "title_",
                        "titleColor_",
                        "subtitle_",
                        "subtitleColor_",
                        "buttonContent_",
                        "buttonContentColor_",
                        "isImage_",
                        "sliderColor_",
                        "showBackgroundContent_",
                };
                final String info =
                        "\u0000\u000b\u0000\u0000\u0001\u000c\u000b\u0000\u0000\u0000\u0001\u0208" +
                                "\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208\b\u0208" +
                                "\t\u0208\n\u0007\u000b\u0208\f\u0007";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<BannerConfig> parser = PARSER;
                if (parser == null) {
                    synchronized (BannerConfig.class) {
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
    public String getBackgroundTextColor() {
        return backgroundTextColor_;
    }

    @NonNull
    public String getButtonContent() {
        return buttonContent_;
    }

    @NonNull
    public String getButtonContentColor() {
        return buttonContentColor_;
    }

    @NonNull
    public String getContent() {
        return content_;
    }

    public boolean getIsImage() {
        return isImage_;
    }

    public boolean getShowBackgroundContent() {
        return showBackgroundContent_;
    }

    @NonNull
    public String getSliderColor() {
        return sliderColor_;
    }

    @NonNull
    public String getSubtitle() {
        return subtitle_;
    }

    @NonNull
    public String getSubtitleColor() {
        return subtitleColor_;
    }

    @NonNull
    public String getTitle() {
        return title_;
    }

    @NonNull
    public String getTitleColor() {
        return titleColor_;
    }

    /**
     * Builder for {@link BannerConfig}.
     */
    public static final class BannerConfigBuilder extends
            GeneratedMessageLite.Builder<
                    BannerConfig, BannerConfigBuilder> implements
            MessageLiteOrBuilder {
        @NonNull
        public BannerConfigBuilder setBackgroundTextColor(
                @NonNull final String value) {
            copyOnWrite();
            instance.setBackgroundTextColor(value);
            return this;
        }

        @NonNull
        public BannerConfigBuilder setButtonContent(
                @NonNull final String value) {
            copyOnWrite();
            instance.setButtonContent(value);
            return this;
        }

        @NonNull
        public BannerConfigBuilder setButtonContentColor(
                @NonNull final String value) {
            copyOnWrite();
            instance.setButtonContentColor(value);
            return this;
        }

        @NonNull
        public BannerConfigBuilder setContent(
                @NonNull final String value) {
            copyOnWrite();
            instance.setContent(value);
            return this;
        }

        @NonNull
        public BannerConfigBuilder setIsImage(
                final boolean value) {
            copyOnWrite();
            instance.setIsImage(value);
            return this;
        }

        @NonNull
        public BannerConfigBuilder setShowBackgroundContent(
                final boolean value) {
            copyOnWrite();
            instance.setShowBackgroundContent(value);
            return this;
        }

        @NonNull
        public BannerConfigBuilder setSliderColor(
                @NonNull final String value) {
            copyOnWrite();
            instance.setSliderColor(value);
            return this;
        }

        @NonNull
        public BannerConfigBuilder setSubtitle(
                @NonNull final String value) {
            copyOnWrite();
            instance.setSubtitle(value);
            return this;
        }

        @NonNull
        public BannerConfigBuilder setSubtitleColor(
                @NonNull final String value) {
            copyOnWrite();
            instance.setSubtitleColor(value);
            return this;
        }

        @NonNull
        public BannerConfigBuilder setTitle(
                @NonNull final String value) {
            copyOnWrite();
            instance.setTitle(value);
            return this;
        }

        @NonNull
        public BannerConfigBuilder setTitleColor(
                @NonNull final String value) {
            copyOnWrite();
            instance.setTitleColor(value);
            return this;
        }

        // Construct using BannerConfig.newBannerBuilder()
        private BannerConfigBuilder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
