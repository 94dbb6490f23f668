// Stand-in for the ad wrapper SDK's native ad helper (obfuscated in the tree as app.ads.AdHandle): it owns a
// native ad slot (container plus shimmer) for one screen. The stand-in never fills: a request
// moves the state to Loading, then to Fail, hides the shimmer, applies the visibility mode to the
// container and reports no fill to the listener. A disabled helper or request ends in Cancel.
package app.ads

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.ads.control.helper.adnative.params.NativeAdParam
import com.ads.control.helper.adnative.params.NativeAdState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AdHandle(
    val activity: Activity,
    val lifecycle: LifecycleOwner,
    val request: AdRequest
) {
    private val state = MutableStateFlow<NativeAdState>(NativeAdState.None)

    val adState: StateFlow<NativeAdState> = state.asStateFlow()

    /** The inflated ad view; null until an ad is shown. */
    var adView: View? = null
        private set

    var loadedAd: NativeAd? = null
        private set

    /** Milliseconds the last request took. */
    var loadTime: Long = 0L
        private set

    /** The preload key this helper takes its ad from, if any. */
    var placementKey: String? = null
        private set

    var reloadAfterDisplay: Boolean = false
        private set

    var isPreloadEnabled: Boolean = false
        private set

    var options: AdOptions = AdOptions.builder().build()
        private set

    private var enabled = true
    private var visibilityMode = AdVisibility.GONE
    private var container: ViewGroup? = null
    private var shimmer: View? = null
    private var listener: AdCallback? = null

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun setPreload(enabled: Boolean) {
        isPreloadEnabled = enabled
    }

    fun setPreloadOptions(reloadAfterDisplay: Boolean, preloadKey: String) {
        this.reloadAfterDisplay = reloadAfterDisplay
        placementKey = preloadKey
    }

    fun setAdOptions(options: AdOptions) {
        this.options = options
    }

    fun setVisibilityMode(mode: AdVisibility) {
        visibilityMode = mode
    }

    fun setAdListener(listener: AdCallback) {
        this.listener = listener
    }

    fun setContainer(container: ViewGroup): AdHandle = apply { this.container = container }

    fun setShimmerLayout(shimmer: View): AdHandle = apply { this.shimmer = shimmer }

    fun requestAds(param: NativeAdParam.Request) {
        if (!enabled || !request.canShowAds) {
            state.value = NativeAdState.Cancel
            hideSlot()
            return
        }
        val start = System.currentTimeMillis()
        state.value = NativeAdState.Loading
        shimmer?.visibility = View.VISIBLE
        AdLogger.log("AdHandle", "native ${request.adUnitId}: no fill")
        loadTime = System.currentTimeMillis() - start
        state.value = NativeAdState.Fail
        hideSlot()
        listener?.onAdFailedToLoad(AdLoadResult.noFill())
    }

    private fun hideSlot() {
        shimmer?.visibility = View.GONE
        container?.visibility = visibilityMode.viewVisibility
    }

    /** Listeners that only observe the ad's events (clicks, impressions) for tracking. */
    private val trackingListeners = mutableListOf<AdCallback>()

    fun setTrackingListener(listener: AdCallback) {
        trackingListeners.add(listener)
    }

    /** Same as [setShimmerLayout]. */
    fun setShimmerView(shimmer: View): AdHandle = setShimmerLayout(shimmer)

    /** Same as [requestAds]. */
    fun setParams(param: NativeAdParam.Request) = requestAds(param)

    /** Same as [setContainer]. */
    fun setAdContainer(container: ViewGroup): AdHandle = setContainer(container)

    /** Same as [setContainer]. */
    fun bindContainer(container: ViewGroup): AdHandle = setContainer(container)

    /** Same as [setShimmerLayout]. */
    fun bindShimmer(shimmer: View): AdHandle = setShimmerLayout(shimmer)

    /** Same as [requestAds]. */
    fun setNativeParams(param: NativeAdParam.Request) = requestAds(param)
}
