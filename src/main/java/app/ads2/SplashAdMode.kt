package app.ads2

/**
 * How the splash loads its ads: DEFAULT is the base splash's own banner-then-interstitial order;
 * ALTERNATE lets the subclass pick each slot (createBannerAdStrategy, createSplashAdStrategy).
 */
enum class SplashAdMode {
    DEFAULT,
    ALTERNATE
}
