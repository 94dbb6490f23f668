package app.di;

/** Build switches of this (production) build. */
public final class BuildFlags {

    /**
     * When true the service API key is the placeholder bundled in the app; when false it is the
     * key stored from Remote Config.
     */
    public static final boolean USE_BUNDLED_API_KEY = false;

    /** True only for builds against the develop back end. */
    public static final boolean isDevelop = false;

    private BuildFlags() {
    }
}
