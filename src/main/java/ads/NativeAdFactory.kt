package ads

import app.ads.AdRequest
import app.ads.AdHandle
import android.app.Activity
import androidx.lifecycle.LifecycleOwner

object NativeAdFactory {
    @JvmStatic
    fun createNativeAdConfig(
        adUnitId: AdUnitId,
        isShowChoice: Boolean,
        isShowMedia: Boolean,
        layout: Int
    ): AdRequest {
        // Single ids map to AdRequest and double ids to app.ads.floor.AdRequestWithFloors. Any other AdUnitId, such as TripleIds,
        // throws.
        when (adUnitId) {
            is AdUnitId.SingleId -> {
                return AdRequest(
                    adUnitId.id,
                    isShowChoice,
                    isShowMedia,
                    layout
                )
            }

            is AdUnitId.DoubleIds -> {

                return app.ads.floor.AdRequestWithFloors(
                    adUnitId.primaryId,
                    adUnitId.secondaryId,
                    isShowChoice,
                    isShowMedia,
                    layout
                )
            }
            else -> throw Throwable("The ad unit id quantity does not match, please check again!")
        }
    }

    @JvmStatic
    fun createNativeAd(
        activity: Activity,
        lifecycle: LifecycleOwner,
        nativeAdConfig: AdRequest
    ): AdHandle {
        // In this branch nativeAdConfig is smart-cast to app.ads.floor.AdRequestWithFloors, so the call binds to the most
        // specific AdHandle constructor for that type.
        return if (nativeAdConfig is app.ads.floor.AdRequestWithFloors) {
            AdHandle(
                activity,
                lifecycle,
                nativeAdConfig
            )
        } else {
            AdHandle(
                activity,
                lifecycle,
                nativeAdConfig
            )
        }
    }
}
