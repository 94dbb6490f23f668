/*
 * Runs one full-screen onboarding page that shows either a native ad or a default full-screen
 * view, driven by the single Boolean in adVisibility. That flag starts from the ad and device
 * settings, is switched by the ad's state flow while the page is selected, and is forced to true
 * when the base class reports an ad load result. The observer set in onViewCreated turns each
 * value into visibility for the native ad container, default view, skip button and the host
 * activity's onboarding bar. Selection and deselection bracket the time-spent tracking through
 * startTime.
 */
package onboarding.fullscreen

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ads.control.helper.adnative.params.NativeAdState
import com.elrino.firstopen.pelletix.VslOnboardingNextButton
import com.elrino.firstopen.pelletix.onboarding.VslTemplate4OnboardingActivity
import com.facebook.shimmer.ShimmerFrameLayout
import firstopen.onboarding.BaseOnboardingFragment
import firstopen.onboarding.OnboardingPagerActivity
import helper.Analytics
import helper.DeviceChecks
import screens.NativeAdGroupConfig
import app.ads.AdHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.KeyLogOnboarding
import app.ads.AdLoadResult
import adconfig.AdPlacementKeys
import adconfig.AdSettings
import app.ads.IdRes
import adviews.AdViewIds
import app.provider.AdRemoteConfig

/**
 * The host activity must be both an OnboardingPagerActivity and a VslTemplate4OnboardingActivity,
 * since both are cast to without checks.
 */
open class OnboardingFullScreenFragment : BaseOnboardingFragment() {

    private val btnSkip: View
        get() = requireView().findViewById(IdRes.btnSkip)

    private var startTime: Long = 0

    /**
     * Starts true, meaning the default view is shown, when ads are disabled or when the device
     * check fails for a non-premium user; otherwise it starts false.
     */
    private val adVisibilityState by lazy {
        val isHasModel = DeviceChecks.isSupported(requireActivity())
        val noModel = !isHasModel && !AdSettings.isPremium()
        MutableLiveData(!AdSettings.isAdEnabled() || noModel)
    }

    /**
     * Read once from the arguments set by newInstance; a fragment created without them throws on
     * first use, which happens in getLayoutRes.
     */
    private val screenTypeHolder: NativeAdGroupConfig.NativeAdItem.NativeAdPlacement by lazy {
        arguments?.getParcelable(
            ARG_SCREEN_TYPE
        ) ?: throw IllegalArgumentException("No arguments for $ARG_SCREEN_TYPE")
    }

    private val screenType: NativeAdGroupConfig.NativeAdItem.NativeAdPlacement
        get() = screenTypeHolder

    private val fullScreenView: View
        get() = requireView().findViewById(IdRes.fullScreenDefaultView)

    private val adVisibility: MutableLiveData<Boolean>
        get() = adVisibilityState

    /**
     * Ensures showPendingAd runs only on the first selection of this fragment instance.
     */
    private var adRequested: Boolean = false

    /**
     * Kept so each new selection can cancel the previous collector before starting another.
     */
    private var adStateJob: Job? = null

    private fun showPendingAd() {
        if (AdRemoteConfig.isAllAdsEnabled &&
            AdRemoteConfig.isShow303Onb3NativeEnabled
        ) {
            if (AdSettings.hasPendingAd()) {
                AdSettings.showAd(requireActivity(), 3)
            }
        }
    }

    /**
     * Any load result reported through the base class switches to the default view; postValue lets
     * this run off the main thread.
     */
    override fun onAdStateChanged(state: AdLoadResult?) {
        super.onAdStateChanged(state)
        adVisibility.postValue(true)
    }

    protected open fun getScreenTag(): String {
        return "VslTemplate4Onboarding3BaseFragment"
    }

    override fun isSwipeEnabled(): Boolean {
        return false
    }

    /**
     * Marks the matching preload flag in AdSettings for the four known placement keys; any other
     * key returns the ad without setting a flag.
     */
    override fun createAdScreen(): AdHandle? {
        val ad =
            (requireActivity() as OnboardingPagerActivity).createConfiguredAd(AdPlacementKeys.onboardingKey)

        when (ad.placementKey) {
            "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR" -> {
                AdSettings.setFloor2Preload(true)
            }
            "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1" -> {
                AdSettings.setFloor2_1Preload(true)
            }
            "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2" -> {
                AdSettings.setFloor2_2Preload(true)
            }
            "PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE" -> {
                AdSettings.setAllPricePreload(true)
            }
        }


        return ad
    }

    override fun getNativeAdView(): FrameLayout {
        return requireView().findViewById(IdRes.nativeAdView)
    }
    
    override fun getShimmerView(): ShimmerFrameLayout {
        return requireView().findViewById(AdViewIds.shimmerContainerNative)
    }

    override fun getLayoutRes(): Int {
        return screenType.layoutRes
    }

    /**
     * The four required views are checked before super runs, so a layout missing one fails at once
     * with a named id rather than later inside a lookup.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        KeyLogOnboarding.SHOW.log(getScreenTag() + " is showing")

        if (view.findViewById<View?>(IdRes.nativeAdView) == null) {
            throw IllegalArgumentException("Require id nativeAdView as FrameLayout for fragment_onboarding_ad_full_screen.xml")
        }
        if (view.findViewById<View?>(AdViewIds.shimmerContainerNative) == null) {
            throw IllegalArgumentException("Require id shimmer_container_native as ShimmerFrameLayout for fragment_onboarding_ad_full_screen.xml")
        }
        if (view.findViewById<View?>(IdRes.fullScreenDefaultView) == null) {
            throw IllegalArgumentException("Require id fullScreenDefaultView as View for fragment_onboarding_ad_full_screen.xml")
        }

        if (view.findViewById<View?>(IdRes.btnSkip) == null) {
            throw IllegalArgumentException("Require id btnSkip as View for fragment_onboarding_ad_full_screen.xml")
        }

        super.onViewCreated(view, savedInstanceState)
        // The next button is optional. Time is tracked here only while the button is not
        // completed, whereas skip always tracks before advancing.
        requireView().findViewById<VslOnboardingNextButton?>(IdRes.nextButton)?.apply {
            setFirstState(AdRemoteConfig.isOnb4ScreenEnabled)
            setOnClickListener {
                if (!isCompleted) {
                    Analytics.trackTimeSpent(System.currentTimeMillis() - startTime)
                }
                pagerNavigator.next()
            }
        }
        btnSkip.setOnClickListener {
            Analytics.trackTimeSpent(System.currentTimeMillis() - startTime)
            pagerNavigator.next()
        }
        // A true value shows the default view and the onboarding bar and hides the ad container
        // and skip button. A false value shows the ad container, and the skip button only when
        // remote config enables it, while hiding the bar.
        adVisibility.observe(viewLifecycleOwner) { hasAd ->
            getNativeAdView().isVisible = !hasAd
            btnSkip.isVisible = !hasAd && AdRemoteConfig.isOb3ShowButtonSkipEnabled
            fullScreenView.isVisible = hasAd
            ((activity as VslTemplate4OnboardingActivity).onboardingBar).isInvisible = !hasAd
        }
    }

    override fun onFragmentSelected() {
        startTime = System.currentTimeMillis()
        Analytics.trackScreenShown()
        val ad = getAdHandle()

        ad?.let {
            adStateJob?.cancel()
            // Collection runs only while the fragment is at least RESUMED and restarts on each
            // resume; collectLatest drops handling of an older state when a newer one arrives.
            adStateJob = lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    it.adState.collectLatest {
                        when (it) {
                            is NativeAdState.Loaded -> {
                                adVisibility.value = false
                            }

                            is NativeAdState.Fail -> {
                                adVisibility.value = true
                            }

                            is NativeAdState.Loading -> {
                                // Only while no ad view exists yet: show the bar and the skip
                                // button (per config) and hide the default view, so the page is
                                // not blank during loading.
                                if (ad.adView == null) {
                                    (activity as VslTemplate4OnboardingActivity).onboardingBar.isVisible =
                                        true
                                    fullScreenView.isVisible = false
                                    btnSkip.isVisible =
                                        AdRemoteConfig.isOb3ShowButtonSkipEnabled
                                }
                            }
                            is NativeAdState.Cancel, is NativeAdState.None -> {
                                //  no-op

                            }
                        }
                    }
                }
            }
        }

        ((activity as VslTemplate4OnboardingActivity).onboardingBar).isInvisible =
            adVisibility.value == false

        if (!adRequested) {
            showPendingAd()
            adRequested = true
        }
        super.onFragmentSelected()

    }

    override fun onFragmentDeselected() {
        // Reports the time since the last onFragmentSelected set startTime.
        super.onFragmentDeselected()
        Analytics.trackTimeSpent(System.currentTimeMillis() - startTime)
    }

    companion object {
        private const val ARG_SCREEN_TYPE = "ARG_SCREEN_TYPE"

        /**
         * The placement is put into the arguments bundle, so it is restored with the fragment and
         * supplies the layout through getLayoutRes.
         */
        fun newInstance(
            data: NativeAdGroupConfig.NativeAdItem.NativeAdPlacement,
        ): OnboardingFullScreenFragment {
            return OnboardingFullScreenFragment().apply {
                arguments = bundleOf(ARG_SCREEN_TYPE to data)
            }
        }
    }
}
