package app.ads

import adconfig.AdSettings
import android.content.Context
import app.provider.AdRemoteConfig

/**
 * Which first-open flow the splash takes, and whether its ads may show. The language flow (LFO)
 * runs while no app language is set; the onboarding flow runs on the first launch once a language
 * is set.
 */
object FeatureFlags {

    private const val PREFS = "first_open_flags"
    private const val KEY_FIRST_OPEN_DONE = "first_open_done"

    private var language: String? = null

    private fun prefs() = DeepLinkKey.application().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /** True until the first-open flow has handed over to the app ([firstOpenDone]). */
    private val firstLaunch: Boolean
        get() = !prefs().getBoolean(KEY_FIRST_OPEN_DONE, false)

    /** The first-open flow is over: later launches go from the splash to the app. */
    fun firstOpenDone() = prefs().edit().putBoolean(KEY_FIRST_OPEN_DONE, true).apply()

    /** The app language for this launch; set before the splash attaches its context. */
    fun setLanguage(languageCode: String) {
        language = languageCode
    }

    fun isLfoFlow(): Boolean = language == null

    fun isOnboardFlow(): Boolean = !isLfoFlow() && firstLaunch

    fun isAdsEnabled(): Boolean = AdSettings.isAdEnabled()

    /** Whether users who get the default language (no LFO) see ads; same rule as isAdsEnabled. */
    fun isAdsEnabledForDefault(): Boolean = isAdsEnabled()

    /** The splash "O" interstitial switch. */
    fun isSplashOEnabled(): Boolean = AdRemoteConfig.isShow102SplOInterEnabled

    /** The first-open path the user took, handed on with the extras: the language flow or onboarding. */
    fun trackingConfig(): config.TrackingConfig =
        config.TrackingConfig(if (isLfoFlow()) "lfo" else "onboarding")
}
