package adconfig

import model.language.Language

/**
 * The app-open ads of the first-open flow: the style layout and index, the splash and
 * after-translation slots, the languages whose users get an app-open ad, and an optional slot for
 * resuming.
 */
data class AppOpenAdConfig(
    val appOpenStyleResId: Int,
    val appOpenStyleIndex: Int,
    val appOpenSplashAdConfig: AdUnitConfig,
    val appOpenTranslateAdConfig: AdUnitConfig,
    val needAdAppOpenLangs: List<Language>,
    val appOpenResumeAdConfig: AdUnitConfig? = null
)
