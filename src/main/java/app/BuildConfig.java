package app;

/**
 * Build constants of the app module (the fields the Android build would generate from the
 * build type). This build is the release build: debug features stay off.
 */
public final class BuildConfig {
    public static final boolean build_debug = false;

    private BuildConfig() {
    }
}
