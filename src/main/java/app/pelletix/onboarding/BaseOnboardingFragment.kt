/*
 * Shared base for onboarding pages hosted by VslTemplate4OnboardingActivity that show a native ad
 * slot. Subclasses supply a name and may override the page index; the screen spec arrives through
 * fragment arguments. onViewCreated checks that the layout has the ad container, shimmer and next
 * button before the base setup runs, then wires the next button. Selecting the page stamps the
 * entry time, may preload ads and shows the activity's bar. Next clicks and unselection log time
 * measured from that stamp.
 */
package app.pelletix.onboarding

import app.R as AdsR
import ads.AdUnitFactory
import helper.Analytics
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import base.BaseFragment
import com.elrino.firstopen.pelletix.VslOnboardingNextButton
import com.elrino.firstopen.pelletix.onboarding.VslTemplate4OnboardingActivity
import com.facebook.shimmer.ShimmerFrameLayout
import app.R
import kotlinx.coroutines.launch
import app.remote.LayoutType
import logging.IntentKeys
import adconfig.AdPlacementKeys
import app.provider.AdRemoteConfig
import screens.NativeAdGroupConfig
import app.model.AdPlacement
import app.model.ConfigModel

abstract class BaseOnboardingFragment : BaseFragment() {

    // Screen spec passed in by the subclass factories; required.
    val screenType: NativeAdGroupConfig.NativeAdItem.NativeAdSpec by lazy {
        // This is resolved lazily on first access, so a fragment built without a newInstance
        // factory fails only when screenType is first read, for example through pageIndex.
        arguments?.getParcelable("ARG_SCREEN_TYPE")
            ?: throw IllegalArgumentException("No arguments for ARG_SCREEN_TYPE")
    }

    override val pageIndex: Int
        get() = screenType.pageIndex

    /**
     * Stamped on each selection; both duration logs subtract it from the current time.
     */
    private var enterTimeMillis: Long = 0L

    companion object {}

    override fun onFragmentSelected() {
        Log.d("TAG", "onFragmentSelected: JohnD8")
        enterTimeMillis = System.currentTimeMillis()
        Analytics.startScreenTimer()
        // Preloading is decided by canLoadAds() at every selection. The cast below requires the
        // host to be VslTemplate4OnboardingActivity, otherwise it throws ClassCastException.
        if (canLoadAds().get()) {
            requestAds()
        }
        (activity as VslTemplate4OnboardingActivity).onboardingBar.isVisible = true

        // The base selection logic runs last, after the timer and the bar are set.
        super.onFragmentSelected()
    }

    override val isAdEnabled
        get() = AdRemoteConfig.isShow302Onb2NativeEnabled

    override val shimmerContainer: ShimmerFrameLayout
        get() = requireView().findViewById(AdsR.id.shimmer_container_native)

    override val nativeAdView: FrameLayout
        get() = requireView().findViewById(R.id.nativeAdView)

    /**
     * The next button starts in its first state when either isShow303Onb3NativeEnabled or
     * isOnb4ScreenEnabled is on.
     */
    override fun shouldSetFirstState(): Boolean {
        return AdRemoteConfig.isShow303Onb3NativeEnabled ||
            AdRemoteConfig.isOnb4ScreenEnabled
    }

    override val isLayout1
        get() =
            AdRemoteConfig.onb2ScreenLayout == LayoutType.LAYOUT_1

    protected abstract val fragmentName: String

    /**
     * Returns null when no config is loaded or no screen has placement ONB2; otherwise the first
     * ONB2 screen is used.
     */
    override fun findOnboardingItem(): ConfigModel? {
        return configRepository().currentConfig()?.screens()?.firstOrNull { it.placement == AdPlacement.ONB2 }
    }

    private fun onNextClicked(
        btnNext: VslOnboardingNextButton,
        fragment: BaseOnboardingFragment,
        view: View,
    ) {
        // Duration is logged only while the button is not completed; navigation to the next page
        // happens in both cases.
        if (!btnNext.isCompleted) {
            val duration = System.currentTimeMillis() - fragment.enterTimeMillis
            Analytics.logScreenDuration(duration)
        }
        fragment.onboardingNavigator().goToNextPage()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        IntentKeys.DeepLinkKey.logEvent("$fragmentName is showing")
        // These checks run before super.onViewCreated, so a layout missing any of the three ids
        // fails here with a message naming the id.
        view.findViewById<FrameLayout?>(R.id.nativeAdView) ?: throw IllegalArgumentException(
            "Require id nativeAdView as FrameLayout " +
                "for fragment_onboarding.xml"
        )
        view.findViewById<ShimmerFrameLayout?>(AdsR.id.shimmer_container_native)
            ?: throw IllegalArgumentException(
                "Require id shimmer_container_native as ShimmerFrameLayout " +
                    "for fragment_onboarding.xml"
            )
        view.findViewById<View>(R.id.btnNextOnboarding) ?: throw IllegalArgumentException(
            "Require id btnNextOnboarding as View " +
                "for fragment_onboarding.xml"
        )

        super.onViewCreated(view, savedInstanceState)

        val btnNext: VslOnboardingNextButton = requireView().findViewById(R.id.btnNextOnboarding)
        // The same view is fetched again with its concrete type, so btnNextOnboarding must be a
        // VslOnboardingNextButton or this assignment throws.
        btnNext.setFirstState(shouldSetFirstState())

        btnNext.setOnClickListener { clickedView ->
            onNextClicked(btnNext, this, clickedView)
        }
    }

    // Preloads the second-floor full-screen native ads when the feature is enabled.
    private fun requestAds() {
        lifecycleScope.launch {
            // Preloading needs both the flag and shouldPreload for the two keys. If the fragment
            // has lost its activity when this runs, nothing is loaded.
            if (AdRemoteConfig.isShow303Onb3NativeEnabled) {
                if (AdUnitFactory.shouldPreload(
                        "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR",
                        "PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1"
                    )
                ) {
                    val context = activity ?: return@launch
                    AdUnitFactory.preloadNative(
                        context,
                        AdPlacementKeys.get("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2"),
                        AdPlacementKeys.get("PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE")
                    )
                }
            }
        }
    }

    override fun onFragmentUnselected() {
        super.onFragmentUnselected()
        // Measures from the last selection stamp, after the base unselection logic has run.
        Analytics.logScreenDuration(System.currentTimeMillis() - enterTimeMillis)
    }
}
