package app.ads

import android.app.Activity
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.ads.control.helper.adnative.params.NativeAdParam
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * Shows the splash native ad in the given container, with the shimmer while it loads. The slot
 * comes from the first-open config (the splash native layout); with no config yet the request is
 * disabled, so nothing loads and the listener is not called.
 */
object NativeLayoutProvider {

    fun show(
        activity: Activity,
        lifecycleOwner: LifecycleOwner,
        container: FrameLayout,
        shimmer: ShimmerFrameLayout,
        listener: AdCallback
    ) {
        val slot = DeepLinkKey.adsConfig?.interstitialAdsConfig?.interSplashAdLayoutConfig
        val request = AdRequest(
            adUnitId = slot?.adUnitIds?.firstOrNull().orEmpty(),
            canShowAds = slot != null,
            canReloadAds = false,
            layoutId = slot?.adLayoutRes ?: 0
        )
        val handle = AdHandle(activity, lifecycleOwner, request)
            .setContainer(container)
            .setShimmerLayout(shimmer)
        handle.setAdListener(listener)
        handle.requestAds(NativeAdParam.Request.create())
    }
}
