// Stand-in for the ad wrapper SDK's singleton (obfuscated in the tree as app.ads.AdService: g_2.p() =
// getInstance(), .r(ctx, id, cb) = loadInterstitial, .k(act, ad, cb) = showInterstitial). No ad
// network is contacted: every load reports no fill through the caller's callback, and a show runs
// the caller's next-action and close callbacks at once, so every flow goes on.
package app.ads

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.ViewGroup
import adsconfig.AdManager
import com.google.android.gms.ads.nativead.NativeAdView

class AdService private constructor() {

    var config: AdManager? = null
        private set

    var isInitialized: Boolean = false
        private set

    fun initialize(application: Application, config: AdManager, enableDebug: Boolean) {
        this.config = config
        isInitialized = true
    }

    fun loadInterstitial(context: Context, id: String, listener: AdCallback) {
        AdLogger.log("AdService", "interstitial $id: no fill")
        listener.onAdFailedToLoad(AdLoadResult.noFill())
    }

    fun showInterstitial(
        activity: Activity,
        ad: AdConfig?,
        listener: AdCallback,
        reloadAfterShow: Boolean = false
    ) {
        // Nothing is put on screen: the flow continues as if the ad had been closed.
        listener.onNextAction()
        listener.onAdClosed()
    }

    fun loadNativeAd(activity: Activity, id: String, layoutRes: Int, listener: AdCallback) {
        AdLogger.log("AdService", "native $id: no fill")
        listener.onAdFailedToLoad(AdLoadResult.noFill())
    }

    /**
     * Puts the ad's view into the container. Only a loaded ad reaches this, and the stand-in never
     * loads one.
     */
    fun populateNativeAd(
        activity: Activity,
        nativeAd: NativeAd,
        container: ViewGroup,
        nativeAdView: NativeAdView
    ) {
        (nativeAdView.parent as? ViewGroup)?.removeView(nativeAdView)
        container.removeAllViews()
        container.addView(nativeAdView)
    }

    companion object {
        private val instance = AdService()

        @JvmStatic
        fun getInstance(): AdService = instance
    }
}
