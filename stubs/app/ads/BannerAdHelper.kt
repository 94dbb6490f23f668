// Stand-in for the ad wrapper SDK's banner helper: it owns a banner slot for one screen. The
// stand-in never fills: a request hides the container and reports no fill to the listener; a
// disabled config hides the container and requests nothing.
package app.ads

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.ads.control.helper.banner.params.BannerAdParam

class BannerAdHelper(
    val activity: Activity,
    val lifecycleOwner: LifecycleOwner,
    val request: AdRequestConfig
) {
    private var container: ViewGroup? = null
    private var listener: AdCallback? = null

    fun setContainer(container: ViewGroup): BannerAdHelper = apply { this.container = container }

    fun setAdListener(listener: AdCallback) {
        this.listener = listener
    }

    fun setVisible(visible: Boolean) {
        container?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun requestAds(param: BannerAdParam.Request) {
        container?.visibility = View.GONE
        if (!request.canShowAds) return
        AdLogger.log("BannerAdHelper", "banner ${request.adUnitId}: no fill")
        listener?.onAdFailedToLoad(AdLoadResult.noFill())
    }

    /** Same as [setContainer]. */
    fun attachTo(container: ViewGroup): BannerAdHelper = setContainer(container)

    /** Same as [setAdListener]. */
    fun setListener(listener: AdCallback) = setAdListener(listener)

    /** Same as [requestAds]. */
    fun setRequestConfig(param: BannerAdParam.Request) = requestAds(param)

    /** Same as [requestAds]. */
    fun load(param: BannerAdParam.Request) = requestAds(param)

    /**
     * Pauses ([enabled] false) or resumes the banner. The stand-in never holds a banner, so a pause
     * only hides the slot and a resume has nothing to bring back.
     */
    fun setLoading(enabled: Boolean) {
        if (!enabled) setVisible(false)
    }
}
