package config

import com.google.android.gms.ads.FullScreenContentCallback

/**
 * When the app-open ad may show as the app comes back to the foreground. It may not while ads are
 * off ([disableAdShow]) or resume ads are paused ([pauseAppOpen], [disableAppResume]); not on the
 * screens listed with [disableResumeFor]; and not on the one return that follows a share or an
 * outside link the user opened (the share calls), since the user meant to leave.
 */
class ConfigManager private constructor() {

    private var adShowEnabled = true
    private var appResumeEnabled = true
    private var skipNextResume = false
    private val disabledScreens = mutableSetOf<Class<*>>()
    private var currentScreen: Class<*>? = null

    /** Hears the shown resume ad (clicks, impressions). */
    var resumeAdCallback: FullScreenContentCallback? = null
        private set

    fun enableAdShow() {
        adShowEnabled = true
    }

    fun disableAdShow() {
        adShowEnabled = false
    }

    fun enableAppResume() {
        appResumeEnabled = true
    }

    fun disableAppResume() {
        appResumeEnabled = false
    }

    fun resumeAppOpen() = enableAppResume()

    fun pauseAppOpen() = disableAppResume()

    /** The user leaves for a share target or a link; the return from it shows no resume ad. */
    fun prepareForExternalLink() {
        skipNextResume = true
    }

    fun onExternalShareStarted() = prepareForExternalLink()

    fun onBeforeExternalScreen() = prepareForExternalLink()

    /** A paywall closed without a purchase: resume ads are on again. */
    fun onPaywallDismissed() = enableAppResume()

    fun onShareClicked() = prepareForExternalLink()

    fun onShareStarted() = prepareForExternalLink()

    fun recordShareClick() = prepareForExternalLink()

    fun disableResumeFor(screen: Class<*>) {
        disabledScreens.add(screen)
    }

    fun setCurrentScreen(screen: Class<*>) {
        currentScreen = screen
    }

    fun setResumeAdCallback(callback: FullScreenContentCallback?) {
        resumeAdCallback = callback
    }

    /** A new start of the app: resume ads on again, no pending share. */
    fun sync() {
        appResumeEnabled = true
        skipNextResume = false
    }

    /**
     * Whether a resume ad may show now that the app returns on [screen] (the current screen when
     * null). A pending share return is used up by this call.
     */
    fun canShowResumeAd(screen: Class<*>? = currentScreen): Boolean {
        if (skipNextResume) {
            skipNextResume = false
            return false
        }
        return adShowEnabled && appResumeEnabled && (screen == null || screen !in disabledScreens)
    }

    companion object {
        @JvmField
        val instance = ConfigManager()

        @JvmStatic
        fun getInstance(): ConfigManager = instance
    }

    /** Same as [prepareForExternalLink]. */
    fun markExternalShare() = prepareForExternalLink()
}
