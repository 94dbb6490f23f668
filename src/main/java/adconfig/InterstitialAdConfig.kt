package adconfig

/**
 * The splash interstitials of the first-open flow: the ids of the first and second splash pages,
 * the native layouts shown as interstitials, and how often a failed load is retried.
 */
data class InterstitialAdConfig(
    val interSplashAdPage1Ids: List<String>,
    val interSplashAdLayoutConfig: AdUnitConfig,
    val interSplashAdPage2Ids: List<String>,
    val interSplashAdLayoutConfig2: AdUnitConfig,
    val interSplashAdRetryCount: Int
)
