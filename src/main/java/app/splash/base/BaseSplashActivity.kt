package app.splash.base

import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.ads.FeatureFlags
import app.ads2.AdPlacement
import app.ads2.AdSlot
import app.ads2.SplashAdMode
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The splash sequence. The screen shows [getLayoutId] and runs [initScreen]; then Remote Config
 * is fetched and activated ([onRemoteConfigFetched], [onRemoteConfigReady]), the premium state is
 * handed over ([onPremiumChecked]) and the splash ads are loaded ([startLoadSplashAds]). The
 * subclass decides when to leave and calls [showInterSplash], which shows the splash
 * interstitial if one is ready and then navigates once.
 *
 * No ad network is part of this build: the banner slot and the interstitial placement are
 * requested and end without an ad, which reports the interstitial step as ready
 * ([onInterSplashReady]) so the splash goes on.
 */
abstract class BaseSplashActivity : AppCompatActivity() {

    /** The first-open flags (LFO / onboarding flow, language, ads) of this splash. */
    abstract val remoteConfig: FeatureFlags

    abstract fun getLayoutId(): Int

    /** Sets up the screen once its layout is shown, before Remote Config is fetched. */
    abstract fun initScreen(savedInstanceState: Bundle?)

    /** The splash interstitial starts (or would start): the splash is under way. */
    abstract fun onSplashStart()

    /** Opens the screen after the splash. */
    abstract fun navigateAfterSplash()

    /** Opens the language screen when the flow cannot go where it meant to. */
    abstract fun onLanguageFallback()

    abstract fun getBannerContainer(): FrameLayout

    abstract fun createBannerAdStrategy(): AdSlot

    abstract fun createSplashAdStrategy(): AdPlacement

    /** Whether the banner is loaded before the interstitial (ALTERNATE) or with it. */
    abstract fun getSplashAdMode(): SplashAdMode

    /** Whether the banner slot is shown in [getBannerContainer]. */
    open fun isBannerEnabled(): Boolean = true

    open fun onRemoteConfigFetched(remoteConfig: FirebaseRemoteConfig) {
    }

    open fun onRemoteConfigReady() {
    }

    open fun onPremiumChecked() {
    }

    /** The splash interstitial has loaded. */
    open fun onInterLoaded() {
    }

    /** The splash interstitial step is over (no ad to wait for): the splash may go on. */
    open fun onInterSplashReady() {
    }

    /** A banner load starts from the not-loaded state. */
    open fun onBannerReset() {
    }

    open fun onBannerLoaded() {
    }

    /** The splash came back to the foreground. */
    open fun onSplashResume() {
    }

    /** The splash is over: the next screen was opened. */
    open fun onSplashDone() {
    }

    /** The interstitial is about to be shown over the splash. */
    protected open fun onSplashAdPrepared() {
    }

    private val navigated = AtomicBoolean(false)
    private var paused = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initScreen(savedInstanceState)
        fetchRemoteConfig()
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onResume() {
        super.onResume()
        if (paused) {
            paused = false
            onSplashResume()
        }
    }

    private fun fetchRemoteConfig() {
        val config = FirebaseRemoteConfig.getInstance()
        config.fetchAndActivate().addOnCompleteListener {
            if (isFinishing || isDestroyed) return@addOnCompleteListener
            onRemoteConfigFetched(config)
            onRemoteConfigReady()
            onPremiumChecked()
            startLoadSplashAds()
        }
    }

    /** Loads the banner slot and the splash interstitial. */
    open fun startLoadSplashAds() {
        val banner = createBannerAdStrategy()
        val placement = createSplashAdStrategy()
        if (getSplashAdMode() == SplashAdMode.ALTERNATE) {
            loadBanner(banner)
            loadInterstitial(placement)
        } else {
            loadInterstitial(placement)
            loadBanner(banner)
        }
    }

    private fun loadBanner(slot: AdSlot) {
        if (slot !is AdSlot.BannerSlot || !isBannerEnabled()) return
        onBannerReset()
        Log.d(TAG, "Banner $slot in ${getBannerContainer()}: no ad available")
    }

    private fun loadInterstitial(placement: AdPlacement) {
        if (placement !is AdPlacement.NoAdPlacement) {
            Log.d(TAG, "Splash ad $placement: no ad available")
        }
        onInterSplashReady()
    }

    /**
     * Leaves the splash, once: with a splash interstitial ready it would be shown between
     * [onPrepared]/[onStart] and [onNavigate]; without one the splash goes straight on.
     */
    fun showInterSplash(
        onPrepared: () -> Unit,
        onStart: () -> Unit,
        onNavigate: () -> Unit,
        onDone: () -> Unit,
    ) {
        if (isFinishing || !navigated.compareAndSet(false, true)) return
        onStart()
        onNavigate()
        onDone()
    }

    private companion object {
        const val TAG = "BaseSplashActivity"
    }
}
