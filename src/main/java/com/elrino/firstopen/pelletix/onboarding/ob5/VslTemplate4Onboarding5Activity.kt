package com.elrino.firstopen.pelletix.onboarding.ob5

import adconfig.AdPlacementKeys
import adconfig.AdSettings
import ads.NativeAdFactory
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import base.BaseOnboardingActivity
import billing.BillingManager
import com.ads.control.helper.adnative.params.NativeAdState
import com.ads.control.helper.adnative.params.NativeAdParam
import com.elrino.billing.ui.VslBillingActivity
import app.R
import com.facebook.shimmer.ShimmerFrameLayout
import config.TrackingConfig
import bundles.BundleBuilder
import helper.Analytics
import helper.DeviceChecks
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import listener.SourceListener
import app.ads.AdHandle
import app.ads.DeepLinkKey
import placement.PlacementSource
import app.provider.AdRemoteConfig
import app.ads.AdLoadResult
import app.ads.SourceRegistry
import app.ads.FeatureFlags

/**
 * Onboarding step that shows a native ad with a shimmer placeholder and an optional skip button,
 * then hands off to the next screen on skip or on any ad-source event.
 */
class VslTemplate4Onboarding5Activity : BaseOnboardingActivity() {
    
    /**
     * The layout comes from the "ARG_LAYOUT_ID" extra, or activity_vsl_template4_onboarding5 when
     * absent. Any layout passed here must contain the three view ids checked in onContentReady.
     */
    private val layoutRes by lazy { intent.getIntExtra("ARG_LAYOUT_ID", R.layout.activity_vsl_template4_onboarding5) }
    
    /**
     * Set in setupViews; both onScreenStop calls measure the screen's duration from this value.
     */
    private var startTimeMillis: Long = 0L
    /**
     * Becomes true on a skip click, so onDestroy does not report the screen stop a second time.
     */
    private var screenStopReported = false
    /**
     * The first onResume is skipped because setupViews already called onScreenStart; each later
     * resume reports a new start.
     */
    private var firstResumeHandled = false
    private var nativeAd: AdHandle? = null
    
    // true hides the native ad and the skip button and shows the shimmer
    private val skipLiveData by lazy {
        // True only when the device check fails and native ads are also disabled.
        val isNotSupportGms = !DeviceChecks.isSupported(this) && !AdSettings.isNativeAdEnabled()
        
        // For example, with ads enabled, native ads enabled and a supported device, both terms are
        // false. The initial value is then false, so the ad container starts visible.
        val shouldShowSkip = !AdSettings.isAdEnabled() || isNotSupportGms
        
        MutableLiveData<Boolean>(shouldShowSkip)
    }

    private fun findNativeAdView(): FrameLayout = findViewById(R.id.nativeAdView)
    private fun findShimmerContainer(): ShimmerFrameLayout = findViewById(R.id.shimmerContainerNative)
    private fun findSkipAdView(): View = findViewById(R.id.txtSkipAd)

    override fun getLayoutId(): Int = layoutRes

    override fun onContentReady(savedInstanceState: Bundle?) {
        DeepLinkKey.log("${getScreenName()} is showing")
        
        // These checks run before any view lookup, because the find helpers declare non-null
        // return types and would otherwise fail later with a less clear error.
        if (findViewById<View>(R.id.nativeAdView) == null) {
             throw IllegalArgumentException("Require id nativeAdView as FrameLayout for OB5 layout")
        }
        if (findViewById<View>(R.id.shimmerContainerNative) == null) {
             throw IllegalArgumentException("Require id shimmerContainerNative as ShimmerFrameLayout for OB5 layout")
        }
        if (findViewById<View>(R.id.txtSkipAd) == null) {
             throw IllegalArgumentException("Require id txtSkipAd as TextView for OB5 layout")
        }
        
        // setupViews must run first so the start time and the observer exist before loadNativeAd
        // writes to skipLiveData.
        setupViews()
        loadNativeAd()
        registerAdCallbacks()
    }

    private fun setupViews() {
        startTimeMillis = System.currentTimeMillis()
        Analytics.onScreenStart()
        
        findSkipAdView().setOnClickListener { onSkipButtonClicked(it) }
        
        // The observer receives the current value once the activity starts, so the initial value
        // from skipLiveData is applied without an explicit call.
        skipLiveData.observe(this, Observer { disableNativeLanguage ->
            applyAdVisibility(disableNativeLanguage)
        })
    }
    
    private fun onSkipButtonClicked(it: View?) {
        Analytics.onScreenStop(System.currentTimeMillis() - startTimeMillis)
        screenStopReported = true
        onContinueClicked()
    }

    /**
     * Example: with false and isOb5ShowButtonSkipEnabled off, the ad is visible, the skip button
     * is gone and the shimmer is gone.
     */
    private fun applyAdVisibility(disableNativeLanguage: Boolean) {
        val show = if (disableNativeLanguage) View.GONE else View.VISIBLE
        findNativeAdView().visibility = show
        
        val skipVisibility =
            if (disableNativeLanguage || !AdRemoteConfig.isOb5ShowButtonSkipEnabled) {
                View.GONE
            } else {
                View.VISIBLE
            }
        findSkipAdView().visibility = skipVisibility
        
        val shimmerVisibility = if (disableNativeLanguage) View.VISIBLE else View.GONE
        findShimmerContainer().visibility = shimmerVisibility
    }

    private fun loadNativeAd() {
        // This path sets the views directly and also stores true, so later observer calls re-apply
        // the same hidden-ad state.
        if (!AdSettings.isNativeAdEnabled()) {
            findNativeAdView().visibility = View.GONE
            findShimmerContainer().visibility = View.VISIBLE
            findSkipAdView().visibility = View.GONE
            skipLiveData.value = true
            return
        }
        
        val pid = AdPlacementKeys.currentRequest()
        val config = NativeAdFactory.createNativeAdConfig(
            pid.adUnitId,
            pid.persistent,
            true,
            pid.position
        )
        // The handle is kept in nativeAd and given the ad container and the shimmer, which it uses
        // to show its result.
        val handle = NativeAdFactory.createNativeAd(this, this, config)
        handle.setPreloadOptions(pid.cached, pid.preloadKey)
        nativeAd = handle

        handle.setContainer(findNativeAdView())
        handle.setShimmerLayout(findShimmerContainer())

        lifecycleScope.launch {
            // Collection runs only while the activity is RESUMED and restarts on each resume.
            // collectLatest drops the work for a state when a newer one arrives.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                handle.adState.collectLatest { state ->
                    when (state) {
                        NativeAdState.Fail -> {
                            // This posts true, and showSkipButton then sets true directly, so the
                            // hidden-ad state applies at once.
                            skipLiveData.postValue(true)
                            showSkipButton(null)
                        }
                        is NativeAdState.Loaded -> {
                            // False shows the ad container and shows the skip button only if the
                            // remote flag allows it.
                            skipLiveData.postValue(false)
                            findShimmerContainer().visibility = View.GONE
                        }
                        NativeAdState.Loading -> {
                            // The shimmer appears only while no ad view exists yet, so a later
                            // load does not cover an ad that is already shown.
                            if (handle.adView == null) {
                                findShimmerContainer().visibility = View.VISIBLE
                                findSkipAdView().visibility = if (AdRemoteConfig.isOb5ShowButtonSkipEnabled) View.VISIBLE else View.GONE
                            }
                        }
                        NativeAdState.None -> {
                        }
                        NativeAdState.Cancel -> {
                        }
                    }
                }
            }
        }
        
        // The request is sent after the container, the shimmer and the state collector are wired
        // to the handle.
        handle.requestAds(NativeAdParam.Request.create())
    }

    private fun showSkipButton(event: AdLoadResult?) {
        skipLiveData.value = true
    }

    /** Removed from the registry at destroy, so no later event launches from this activity. */
    private var sourceListener: SourceListener? = null

    /**
     * Every start, change or finish event from any source opens the next screen. The listener is
     * stored so onDestroy can unregister it.
     */
    private fun registerAdCallbacks() {
        SourceRegistry.addListener(object : SourceListener {
            override fun onSourceStarted(source: String) {
                launchNextScreen()
            }
            override fun onSourceChanged(source: String) {
                launchNextScreen()
            }
            override fun onSourceFinished(source: String) {
                launchNextScreen()
            }
        }.also { sourceListener = it })
    }

    private fun onContinueClicked() {
        // If the current placement source contains "after_onboarding" and the user is not premium,
        // the billing screen opens instead. The activity finishes in both branches.
        val isAiSource = PlacementSource.current().contains("after_onboarding")
        
        if (isAiSource && !BillingManager.getInstance().isPremium()) {
            VslBillingActivity.start(this, "after_onboarding")
        } else {
            launchNextScreen()
        }
        finish()
    }

    private fun launchNextScreen() {
        // The incoming extras, or a new bundle, are forwarded with the tracking key set from
        // getTrackingConfig.
        val bundle = intent.extras ?: BundleBuilder.create()
        bundle.putString(DeepLinkKey.trackingKey(), getTrackingConfig().value())
        DeepLinkKey.open(this, bundle)
    }

    companion object Launcher {
        /**
         * No layout extra is passed here, so layoutRes falls back to its default layout.
         */
        fun start(context: Context) {
            val intent = Intent(context, VslTemplate4Onboarding5Activity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        sourceListener?.let { SourceRegistry.removeListener(it) }
        val duration = System.currentTimeMillis() - startTimeMillis
        // A skip click has already reported the stop, so this reports it only when the screen was
        // left some other way.
        if (!screenStopReported) Analytics.onScreenStop(duration)
    }

    override fun onResume() {
        super.onResume()
        if (firstResumeHandled) Analytics.onScreenStart()
        firstResumeHandled = true
    }
    
    override fun getTrackingConfig(): TrackingConfig = FeatureFlags.trackingConfig()

    protected fun getScreenName(): String = "VslTemplate4Onboarding5Activity"
}
