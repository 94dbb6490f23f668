package app.ads

import ads.AdsConfig
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log

/**
 * Entry point of the first-open flow (splash, language, onboarding screens): it keeps the
 * application, the ads config the splash hands over, and the app's callback that opens the main
 * flow; the screens route through open() when the first-open flow is over.
 */
object DeepLinkKey {

    private const val TAG = "FirstOpen"
    private const val KEY_LANGUAGE_CODE = "first_open_language_code"
    private const val KEY_TRACKING = "first_open_tracking"

    private var application: Application? = null
    private var logEnabled = false
    private var onContextReady: ((Context, Bundle?) -> Unit)? = null

    var adsConfig: AdsConfig? = null
        private set

    fun initialize(application: Application) {
        this.application = application
    }

    /** The application given to initialize; throws before App.onCreate has run. */
    fun application(): Application =
        checkNotNull(application) { "DeepLinkKey.initialize(application) has not run" }

    fun setSource(config: AdsConfig) {
        adsConfig = config
    }

    /** The splash interstitial units (second splash page), empty until the splash sets the config. */
    fun interstitialAdUnitIds(): List<String> =
        adsConfig?.interstitialAdsConfig?.interSplashAdPage2Ids.orEmpty()

    /** The codes of the first-open languages (the app-open language list), empty until the config is set. */
    fun languageCodes(): List<String> =
        adsConfig?.appOpenAdsConfig?.needAdAppOpenLangs?.map { it.codeLanguage }.orEmpty()

    fun enable(enabled: Boolean) {
        logEnabled = enabled
    }

    fun log(message: String) {
        if (logEnabled) Log.d(TAG, message)
    }

    /** Registers the app's handler for the end of the first-open flow. */
    fun setOnContextReady(callback: (Context, Bundle?) -> Unit) {
        onContextReady = callback
    }

    /** Leaves the first-open flow: hands the context and extras to the app's handler. */
    fun open(context: Context, extras: Bundle?) {
        val callback = onContextReady
        if (callback == null) {
            Log.w(TAG, "open() with no handler registered")
            return
        }
        FeatureFlags.firstOpenDone()
        callback(context, extras)
    }

    /** Extras key under which a screen passes the chosen language code. */
    fun languageCodeKey(): String = KEY_LANGUAGE_CODE

    /** Extras key under which a screen passes its tracking value. */
    fun trackingKey(): String = KEY_TRACKING

    /** The splash first-page units (high floor first, default last), empty until the splash sets the config. */
    fun splashPage1AdUnitIds(): List<String> =
        adsConfig?.interstitialAdsConfig?.interSplashAdPage1Ids.orEmpty()
}
