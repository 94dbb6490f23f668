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

    /** Read once per process: true on the very first launch only. */
    private val firstLaunch: Boolean by lazy {
        val prefs = DeepLinkKey.application().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val first = !prefs.getBoolean(KEY_FIRST_OPEN_DONE, false)
        if (first) prefs.edit().putBoolean(KEY_FIRST_OPEN_DONE, true).apply()
        first
    }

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
