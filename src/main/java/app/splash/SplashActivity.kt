/*
 * Runs the splash screen: it picks banner, native and interstitial ad strategies from remote
 * flags, preloads native ads for later screens, and stores the onboarding UI config from remote
 * config in a data store. Two AtomicBoolean gates, interLoaded and adReady, must both be true
 * before showSplashFullScreen waits out the 3 s minimum and calls showInterSplash. Ad callbacks,
 * strategy builders, resume and the premium check set these gates, and each of them retries that
 * step. navigateAfterSplash then opens the language, onboarding, billing or deep-link target and
 * finishes. Subclasses supply the language code, the analytics tracker and the context-ready
 * callback.
 */
package app.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import app.ads.AdUnitProvider
import adconfig.AdPlacementKeys
import adconfig.AdSettings
import app.ads2.AdPlacement
import app.ads2.AdSlot
import app.ads2.SplashAdMode
import com.elrino.billing.ui.VslBillingActivity
import app.splash.base.BaseSplashActivity
import app.template.TemplatePathProvider
import billing.BillingManager
import com.facebook.shimmer.ShimmerFrameLayout
import com.elrino.firstopen.pelletix.language.language1.VslTemplate4Language11Activity
import com.elrino.firstopen.pelletix.language.language1.VslTemplate4Language12Activity
import com.elrino.firstopen.pelletix.language.language1.VslTemplate4Language13Activity
import com.elrino.firstopen.pelletix.language.language1.VslTemplate4Language14Activity
import com.elrino.firstopen.pelletix.onboarding.VslTemplate4OnboardingActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import java.util.concurrent.atomic.AtomicBoolean
import app.uiconfig.UiConfigDataStore
import app.uiconfig.ImageCacheManager
import app.uiconfig.VideoCacheManager
import app.mapper.toConfigModel
import app.mapper.toItemListModel
import app.provider.AdRemoteConfig
import app.remote.LayoutType
import splash.config.ConfigDto
import splash.config.CustomColorsConfigDto
import ads.AdsConfig
import app.ads.DeepLinkKey
import app.ads.FeatureFlags
import app.ads.AdLoadResult
import adviews.AdViewIds
import app.ads.IdRes
import ads.AdUnitFactory
import helper.Analytics
import app.model.AdPlacement as ScreenPlacement
import app.ads.AdPreloader
import app.ads.NativeAdLoader
import app.ads.AdCallback
import app.ads.NativeLayoutProvider
import app.ads.SourceRegistry
import app.ads.RemoteConfigBase

/**
 * Splash screen that loads the splash ads (banner or native splash, plus the interstitial),
 * shows the interstitial no earlier than 3 s after creation and then opens the language,
 * onboarding or main flow.
 */
abstract class SplashActivity : BaseSplashActivity() {
    
    /**
     * Set in onSplashStart; onSplashDone reports the time elapsed since this value.
     */
    private var startTime = 0L
    /**
     * Captured when the instance is constructed, before onCreate. It is the base for the 3 s
     * minimum delay and the reported interstitial timing.
     */
    private var createTime = System.currentTimeMillis()
    /**
     * First gate flag. It is set when an interstitial loads or becomes ready, when the default
     * strategy has no interstitial, or when the user is premium.
     */
    private var interLoaded = AtomicBoolean(false)
    /**
     * Second gate flag. It is set by startBannerCountdown, by createBannerAdStrategy when no
     * banner flag applies, by the non-native branch of startLoadSplashAds, or when the user is
     * premium.
     */
    private var adReady = AtomicBoolean(false)
    /**
     * Set by every native splash callback and by onBannerLoaded, and cleared by onBannerReset.
     * canShowSplash does not check it.
     */
    private var bannerLoaded = AtomicBoolean(false)
    // ===== View Getters =====

    private fun getNativeAdContainer(): FrameLayout = findViewById(IdRes.nativeAdView)

    /**
     * These three shimmer containers correspond to the native layout types. checkRequiredViews
     * makes sure each one exists, so these findViewById calls return non-null views after
     * onCreate.
     */
    private fun getShimmerContainer(): ShimmerFrameLayout = findViewById(AdViewIds.shimmerContainerNative)

    private fun getShimmerContainerLayout2(): ShimmerFrameLayout = findViewById(IdRes.shimmerContainerNativeLayout2)

    private fun getShimmerContainerLayout3(): ShimmerFrameLayout = findViewById(IdRes.shimmerContainerNativeLayout3)

    // ===== Ad Strategy Builders =====

    private fun buildDefaultAdStrategy(): AdPlacement =
        if (AdRemoteConfig.isShow102SplNInterHigh1Enabled) {
            AdPlacement.InterstitialAdPlacement(AdUnitProvider.getAdUnits())
        } else {
            // No interstitial will load on this path, so the interstitial gate is opened here;
            // otherwise canShowSplash could never pass.
            interLoaded.set(true)
            AdPlacement.NoAdPlacement
        }

    /**
     * Decision table. If ads are enabled, the A-inter flag leads to native (when the O-native flag
     * is on) or to nothing, and otherwise the O-inter-high flag leads to an interstitial. If ads
     * are disabled, the N-inter flag alone decides. Example: ads off and isShow102SplNInterEnabled
     * true gives InterstitialAdPlacement.
     */
    private fun buildAlternateAdStrategy(): AdPlacement =
        when {
            FeatureFlags.isAdsEnabled() -> {
                when {
                    AdRemoteConfig.isShow102SplAInterEnabled -> {
                        if (AdRemoteConfig.isShow106SplONativeEnabled) {
                            AdPlacement.NativeAdPlacement(NativeAdLoader.getAdUnit())
                        } else {
                            AdPlacement.NoAdPlacement
                        }
                    }
                    AdRemoteConfig.isShow102SplOInterHighEnabled -> {
                        AdPlacement.InterstitialAdPlacement(AdUnitProvider.getAdUnits())
                    }
                    else -> AdPlacement.NoAdPlacement
                }
            }
            AdRemoteConfig.isShow102SplNInterEnabled -> {
                AdPlacement.InterstitialAdPlacement(AdUnitProvider.getAdUnits())
            }
            else -> AdPlacement.NoAdPlacement
        }

    // ===== Navigation Guard =====

    private fun canShowSplash(): Boolean = interLoaded.get() && adReady.get()

    // ===== Navigation =====

    private fun openLanguageActivity() {
        val activityClass = when {
            // Keys are checked in this order and the first preloaded one wins. Example: if only
            // PRELOAD_KEY_NATIVE_LFO1_2FLOOR_1 is preloaded, Language12 opens; if none are
            // preloaded, Language14 opens.
            AdPreloader.isPreloaded("PRELOAD_KEY_NATIVE_LFO1_2FLOOR") ->
                VslTemplate4Language11Activity::class.java

            AdPreloader.isPreloaded("PRELOAD_KEY_NATIVE_LFO1_2FLOOR_1") ->
                VslTemplate4Language12Activity::class.java

            AdPreloader.isPreloaded("PRELOAD_KEY_NATIVE_LFO1_2FLOOR_2") ->
                VslTemplate4Language13Activity::class.java

            else -> VslTemplate4Language14Activity::class.java
        }

        val intent = Intent(this, activityClass).apply {
            // Copies the splash intent's extras to the next screen so deep-link data survives the
            // hop.
            putExtras(getIntent())
        }
        startActivity(intent)
    }

    // ===== Native Splash Ad =====

    private fun showNativeSplash() {
        // LAYOUT_1 and LAYOUT_2 map to their own containers; any other layout value falls through
        // to the layout 3 container.
        val shimmerContainer = if (AdRemoteConfig.splashNativeAdLayout == LayoutType.LAYOUT_1) {
            getShimmerContainer()
        } else if (AdRemoteConfig.splashNativeAdLayout == LayoutType.LAYOUT_2) {
            getShimmerContainerLayout2()
        } else {
            getShimmerContainerLayout3()
        }
        // Shows the native splash into the ad container with the chosen shimmer. Load, load
        // failure and impression all mark bannerLoaded, so a failed request counts the same as a
        // shown one for that flag.
        NativeLayoutProvider.show(
            this,
            this,
            getNativeAdContainer(),
            shimmerContainer,
            object : AdCallback() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    bannerLoaded.set(true)
                }

                override fun onAdFailedToLoad(result: AdLoadResult) {
                    super.onAdFailedToLoad(result)
                    DeepLinkKey.log("Native splash show failure")
                    bannerLoaded.set(true)
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    DeepLinkKey.log("Native splash impression")
                    bannerLoaded.set(true)
                }
            }
        )
        // Opens the adReady gate right after the native request, without waiting for any of the
        // callbacks above.
        startBannerCountdown()
    }
    // ===== Ad Loading =====

    private fun requestInterSplashAds() {
        // LFO flow: it enables AdUnitProvider and preloads the _2 and ALL_PRICE natives. Together
        // with the 2FLOOR and 2FLOOR_1 pair from requestSplashAds, this covers the keys that
        // openLanguageActivity checks.
        if (remoteConfig.isLfoFlow()) {
            AdUnitProvider.enabled = true

            if (AdPreloader.isReady()) {
                // Preloading runs on Dispatchers.Default, off the main thread, and is cancelled
                // with the activity lifecycle.
                lifecycleScope.launch(Dispatchers.Default) {
                    AdPreloader.preloadPair(
                        this@SplashActivity,
                        "PRELOAD_KEY_NATIVE_LFO1_2FLOOR_2",
                        "PRELOAD_KEY_NATIVE_LFO1_ALL_PRICE"
                    )
                }
            }
            // When the native splash flag is on, the interstitial for the next screen is also
            // preloaded.
            if (AdRemoteConfig.isShow105SplNNativeEnabled) {
                lifecycleScope.launch(Dispatchers.Default) { AdPreloader.preloadInter(this@SplashActivity)  }
            }
        } else {
            // Non-LFO flow: onboarding natives are preloaded only when the onboarding flow, ads
            // and the onb1 screen are all enabled. The keys are first resolved through
            // AdPlacementKeys.
            lifecycleScope.launch {
                if (remoteConfig.isOnboardFlow()
                    && AdSettings.isAdEnabled()
                    && AdRemoteConfig.isOnb1ScreenEnabled
                ) {
                    val keyOnb1 =
                        AdPlacementKeys.get("PRELOAD_KEY_NATIVE_OB1_2FLOOR_2")
                    val keyOnb2 =
                        AdPlacementKeys.get("PRELOAD_KEY_NATIVE_OB1_ALL_PRICE")
                    AdUnitFactory.preloadNative(
                        this@SplashActivity,
                        keyOnb1,
                        keyOnb2
                    )
                }
            }
        }
    }

    /**
     * Called after remote config is ready. It preloads the first native pair for the LFO flow, or
     * the OB1 pair when onboarding with onb1 enabled; in any other flow it preloads nothing.
     */
    private fun requestSplashAds() {
        if (remoteConfig.isLfoFlow()) {
            lifecycleScope.launch(Dispatchers.Default) {
                AdPreloader.preloadPair(
                    this@SplashActivity,
                    "PRELOAD_KEY_NATIVE_LFO1_2FLOOR",
                    "PRELOAD_KEY_NATIVE_LFO1_2FLOOR_1"
                )
            }
        } else if (remoteConfig.isOnboardFlow() && AdRemoteConfig.isOnb1ScreenEnabled) {
            lifecycleScope.launch(Dispatchers.Default) {
                AdPreloader.preloadPair(
                    this@SplashActivity,
                    "PRELOAD_KEY_NATIVE_OB1_2FLOOR",
                    "PRELOAD_KEY_NATIVE_OB1_2FLOOR_1"
                )
            }
        }
    }

    // ===== Onboarding =====

    private fun saveOnboardConfig() {
        // A lenient parser that ignores unknown keys, so extra fields in the remote JSON do not
        // make decoding fail.
        val json = Json {
            ignoreUnknownKeys = true
            isLenient = true
        }

        // Returns null for blank content or on a decoding error; errors are logged with the raw
        // value.
        fun parseConfig(): ConfigDto? = runCatching {
            AdRemoteConfig.onboardConfigContent
                .takeIf { it.isNotBlank() }
                ?.let { json.decodeFromString(ConfigDto.serializer(), it) }
        }.onFailure {
            Log.e("VslTemplate4SplashActivity", "Failed to parse onboardConfigContent: ${AdRemoteConfig.onboardConfigContent}", it)
        }.getOrNull()

        // Never returns null. Blank input gives an empty palette with a warning, and a decoding
        // error also falls back to an empty palette.
        fun parseColor(): CustomColorsConfigDto = runCatching {
            AdRemoteConfig.onboardDesignSystem
                .takeIf { it.isNotBlank() }
                ?.let { json.decodeFromString(CustomColorsConfigDto.serializer(), it) }
                ?: run {
                    Log.w("VslTemplate4SplashActivity", "onboardDesignSystem is blank, using default colors")
                    CustomColorsConfigDto(emptyList())
                }
        }.onFailure {
            Log.e("VslTemplate4SplashActivity", "Failed to parse onboardDesignSystem: ${AdRemoteConfig.onboardDesignSystem}", it)
        }.getOrDefault(CustomColorsConfigDto(emptyList()))

        // Parsing, mapping and saving all run inside one lifecycle coroutine, so they stop if the
        // activity is destroyed.
        lifecycleScope.launch {
            val dtoConfig = parseConfig()
            val dtoColor = parseColor()
            
            // Each screen is mapped in its own runCatching, so a failure in one screen's mapping
            // leaves only that config null.
            val lfoConfig = runCatching { dtoConfig?.lfo?.toConfigModel() }.getOrNull()
            val onb1Config = runCatching { dtoConfig?.onb1?.toConfigModel(ScreenPlacement.ONB1) }.getOrNull()
            val onb2Config = runCatching { dtoConfig?.onb2?.toConfigModel(ScreenPlacement.ONB2) }.getOrNull()
            val onb4Config = runCatching { dtoConfig?.onb4?.toConfigModel(ScreenPlacement.ONB4) }.getOrNull()
            
            Log.d("VslTemplate4SplashActivity", "saveConfigUi_lfo: $lfoConfig")
            Log.d("VslTemplate4SplashActivity", "saveConfigUi_onb1: $onb1Config")
            Log.d("VslTemplate4SplashActivity", "saveConfigUi_onb2: $onb2Config")
            Log.d("VslTemplate4SplashActivity", "saveConfigUi_onb4: $onb4Config")
            Log.d("VslTemplate4SplashActivity", "saveConfigUi_color: $dtoColor")

            // The palette is always written, possibly empty; screen configs are written only when
            // they are non-null. A failure here stops the remaining steps, but earlier writes stay
            // in place.
            runCatching {
                val store = UiConfigDataStore(this@SplashActivity)
                store.updateColorPalette(dtoColor.toItemListModel())
                lfoConfig?.let { store.updateLfoConfig(it) }
                onb1Config?.let { store.updateOnboardingConfig(ScreenPlacement.ONB1, it) }
                onb2Config?.let { store.updateOnboardingConfig(ScreenPlacement.ONB2, it) }
                onb4Config?.let { store.updateOnboardingConfig(ScreenPlacement.ONB4, it) }

                // Collect onboarding media to preload, split by the screen's isVideo flag
                val imageUrls = ArrayList<String>()
                val videoUrls = ArrayList<String>()
                // The LFO video is cached directly instead of joining the batch list below.
                dtoConfig?.lfo?.let { lfo ->
                    val lfoUrl = lfo.videoUrl
                    if (!lfoUrl.isNullOrEmpty()) {
                        VideoCacheManager.getInstance().startCaching(lfoUrl)
                    }
                }
                // Screens are routed by isVideo. Example: onb1 with isVideo=true goes to
                // videoUrls, onb2 with false goes to imageUrls, and onb4 with null isVideo is
                // skipped even if it has a URL.
                listOf(dtoConfig?.onb1, dtoConfig?.onb2, dtoConfig?.onb4).forEach { screen ->
                    if (screen == null) return@forEach
                    val url = screen.mediaUrl
                    if (!url.isNullOrEmpty()) {
                        screen.isVideo?.let { isVideo ->
                            if (isVideo) videoUrls.add(url) else imageUrls.add(url)
                        }
                    }
                }
                // Batch preloads start only when there is at least one URL of that kind.
                if (imageUrls.isNotEmpty()) {
                    ImageCacheManager.requireInstance().preloadImages(imageUrls)
                }
                if (videoUrls.isNotEmpty()) {
                    VideoCacheManager.getInstance().startPreload(videoUrls)
                }
            }.onFailure {
                Log.e("VslTemplate4SplashActivity", "Failed to update UI config: ", it)
            }
        }
    }

    // ===== Full Screen Splash =====

    private fun showSplashFullScreen() {
        lifecycleScope.launch {
            // Both gates must be open. If either is still closed this call ends quietly, and a
            // later callback retries it.
            if (!canShowSplash()) return@launch
            // Wait until 3 s have passed since the activity was created
            val remaining = 3000L - (System.currentTimeMillis() - createTime)
            delay(remaining.coerceIn(0L, 3000L))
            DeepLinkKey.log("Show inter splash")
            // Reports how many milliseconds after creation the interstitial step began.
            Analytics.instance.interSplashShown(System.currentTimeMillis() - createTime)
            // The four lambdas route to onSplashAdPrepared, onSplashStart, navigateAfterSplash and
            // onSplashDone; the base class decides when each one runs.
            showInterSplash(
                { onSplashAdPrepared() },
                { onSplashStart() },
                { navigateAfterSplash() },
                { onSplashDone() }
            )
        }
    }

    private fun startBannerCountdown() {
        // Sets adReady inside a coroutine and then tries the full-screen step. It runs after the
        // native request and on every resume.
        lifecycleScope.launch {
            adReady.set(true)
            showSplashFullScreen()
        }
    }

    // ===== BaseSplashActivity Abstract Implementations =====

    /**
     * Check required views exist in layout
     */
    private fun checkRequiredViews() {
        // Each require throws IllegalArgumentException with the given message when the id is
        // missing. The layout must therefore already be set when onCreate reaches this point.
        require(findViewById<View>(IdRes.nativeAdView) != null) {
            "Require id nativeAdView as FrameLayout for splash layout xml"
        }
        require(findViewById<View>(AdViewIds.shimmerContainerNative) != null) {
            "Require id shimmer_container_native as ShimmerFrameLayout for splash layout xml"
        }
        require(findViewById<View>(IdRes.shimmerContainerNativeLayout2) != null) {
            "Require id shimmer_container_native_layout2 as ShimmerFrameLayout for splash layout xml"
        }
        require(findViewById<View>(IdRes.shimmerContainerNativeLayout3) != null) {
            "Require id shimmer_container_native_layout3 as ShimmerFrameLayout for splash layout xml"
        }
        // DeepLinkKey is enabled only after all four views are confirmed.
        DeepLinkKey.enable(true)
    }

    override fun onSplashStart() {
        // Also passed to showInterSplash as its second lambda, so the start time and the
        // interstitial requests can be triggered from there.
        startTime = System.currentTimeMillis()
        Analytics.instance.splashStart()
        requestInterSplashAds()
    }

    override fun onInterLoaded() {
        super.onInterLoaded()
        DeepLinkKey.log("Inter splash loaded")
        // Opens the interstitial gate and retries, so the splash proceeds as soon as adReady is
        // also true.
        interLoaded.set(true)
        showSplashFullScreen()
    }

    override fun navigateAfterSplash() {
        // Example: in the LFO flow, a templateName containing "inter_lfo" for a non-premium user
        // opens billing; the same template for a premium user opens the language screen.
        if (remoteConfig.isLfoFlow()) {
            if (AdRemoteConfig.templateName.contains("inter_lfo")
                && !BillingManager.instance.isPremium()
            ) {
                VslBillingActivity.start(this, "inter_lfo")
            } else {
                openLanguageActivity()
            }
        } else if (remoteConfig.isOnboardFlow()) {
            val intent = Intent(this, VslTemplate4OnboardingActivity::class.java).apply {
                putExtras(getIntent())
            }
            startActivity(intent)
        } else if (AdRemoteConfig.templateName.contains("after_inter_old")
            && FeatureFlags.isAdsEnabled()
            && !BillingManager.instance.isPremium()
        ) {
            VslBillingActivity.start(this, "after_inter_old")
        } else {
            DeepLinkKey.open(this, getIntent().extras)
        }
        // Runs on every branch, so the splash never stays in the back stack.
        finish()
    }

    override fun onLanguageFallback() {
        openLanguageActivity()
    }

    /**
     * Every flow check in this class reads FeatureFlags through this property.
     */
    override val remoteConfig: FeatureFlags
        get() = FeatureFlags

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before the view check, so the subclass callback is in place even though
        // checkRequiredViews may throw afterwards.
        DeepLinkKey.setOnContextReady { context, extras -> onSplashContextReady(context, extras) }
        checkRequiredViews()
        Analytics.instance.splashCreated()
    }

    // ===== Abstract Methods for Subclasses =====

    /**
     * Callback registered with DeepLinkKey in onCreate
     */
    abstract fun onSplashContextReady(context: android.content.Context, savedInstanceState: Bundle?)

    /**
     * Get language code to apply, null falls back to the default language handling
     */
    abstract fun getOnboardLanguage(): String?

    /**
     * Get analytics tracker
     */
    abstract fun getAnalyticsTracker(): AdsConfig

    /**
     * Set language context via attachBaseContext
     */
    override fun attachBaseContext(newBase: android.content.Context?) {
        // attachBaseContext runs before onCreate, so getOnboardLanguage cannot rely on state set
        // in onCreate. A null code forces en-US only when LFO criteria fail and default ads are
        // enabled; otherwise the language is left as is.
        val onboardLanguage = getOnboardLanguage()
        when {
            onboardLanguage == null -> {
                if (!AdRemoteConfig.isPassLfoCriteria &&
                    remoteConfig.isAdsEnabledForDefault()
                ) {
                    remoteConfig.setLanguage("en-US")
                }
            }
            else -> remoteConfig.setLanguage(onboardLanguage)
        }
        // The language is set before the base context is attached.
        super.attachBaseContext(newBase)
    }

    /**
     * Called when remote config is ready
     * Setup analytics tracker and configs
     */
    override fun onRemoteConfigReady() {
        super.onRemoteConfigReady()

        // Defaults are applied first, because the steps below read AdRemoteConfig fields such as
        // onboardConfigContent and the screen flags.
        AdRemoteConfig.applyDefaults(FirebaseRemoteConfig.getInstance())

        SourceRegistry.register(FirebaseRemoteConfig.getInstance())

        // Setup analytics tracker for DeepLinkKey
        DeepLinkKey.setSource(getAnalyticsTracker())
        
        // Save onboard config
        saveOnboardConfig()

        // Request ads
        requestSplashAds()
    }

    /**
     * Turns off the base-class banner; the splash banner and native behaviour are driven by
     * createBannerAdStrategy and startLoadSplashAds instead.
     */
    override fun isBannerEnabled(): Boolean = false

    override fun onPremiumChecked() {
        // Premium users get both gates opened, so the splash can continue without waiting for ads.
        if (BillingManager.instance.isPremium()) {
            adReady.set(true)
            interLoaded.set(true)
        }
    }

    // ===== Banner Implementation =====

    override fun getBannerContainer(): FrameLayout = findViewById(IdRes.bannerContainer)

    /**
     * With the splash banner change enabled, no slot is returned; startLoadSplashAds then opens
     * adReady itself. The inter-native change gives a banner slot. When neither applies, adReady
     * is opened here, because nothing else will.
     */
    override fun createBannerAdStrategy(): AdSlot {
        if (AdRemoteConfig.isSplashBannerChangeEnabled) {
            return AdSlot.NoAdSlot
        }
        if (AdRemoteConfig.isInterNativeChangeEnabled) {
            return AdSlot.BannerSlot(TemplatePathProvider.getAssetPaths())
        }
        adReady.set(true)
        return AdSlot.NoAdSlot
        
    }

    /**
     * The inter-change flag chooses between the alternate and default interstitial tables.
     */
    override fun createSplashAdStrategy(): AdPlacement =
        if (AdRemoteConfig.isSplashInterChangeEnabled) {
            buildAlternateAdStrategy()
        } else {
            buildDefaultAdStrategy()
        }

    /**
     * Final, so subclasses cannot change the splash ad mode.
     */
    final override fun getSplashAdMode(): SplashAdMode = SplashAdMode.ALTERNATE

    override fun startLoadSplashAds() {
        super.startLoadSplashAds()
        DeepLinkKey.log("Start load splash ads")

        // The rest runs only when the splash banner change is on and the user is not premium.
        // Native splash goes through showNativeSplash; otherwise the adReady gate opens at once.
        if (!AdRemoteConfig.isSplashBannerChangeEnabled || BillingManager.instance.isPremium()) return

        when {
            AdRemoteConfig.isShow105SplNNativeEnabled -> {
                showNativeSplash()
            }
            else -> {
                adReady.set(true)
                showSplashFullScreen()
            }
        }
    }

    override fun onBannerReset() {
        super.onBannerReset()
        // Cleared here, so the native callbacks or onBannerLoaded must set it again.
        bannerLoaded.set(false)
    }

    override fun onBannerLoaded() {
        DeepLinkKey.log("Banner splash loaded")
        bannerLoaded.set(true)
    }

    // ===== Lifecycle Overrides =====

    override fun onSplashResume() {
        super.onSplashResume()
        // Reopens adReady and retries on resume, so a splash interrupted by backgrounding can
        // still move on.
        startBannerCountdown()
    }

    override fun onSplashDone() {
        super.onSplashDone()
        // The duration is measured from startTime, which onSplashStart sets.
        Analytics.instance.splashDone(System.currentTimeMillis() - startTime)
    }

    override fun onInterSplashReady() {
        super.onInterSplashReady()
        // Same gate update as onInterLoaded, without the log line.
        interLoaded.set(true)
        showSplashFullScreen()
    }

}
