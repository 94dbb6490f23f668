package ads

import C5.a_2
import C5.i_2
import android.app.Activity
import androidx.lifecycle.Lifecycle

object NativeAdFactory {
    @JvmStatic
    fun createNativeAdConfig(
        adUnitId: AdUnitId,
        isShowChoice: Boolean,
        isShowMedia: Boolean,
        layout: Int
    ): a_2 {
        // Single ids map to a_2 and double ids to D5.a_2. Any other AdUnitId, such as TripleIds,
        // throws.
        when (adUnitId) {
            is AdUnitId.SingleId -> {
                return a_2(
                    adUnitId.id,
                    isShowChoice,
                    isShowMedia,
                    layout
                )
            }

            is AdUnitId.DoubleIds -> {

                return D5.a_2(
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
        lifecycle: Lifecycle,
        nativeAdConfig: a_2
    ): i_2 {
        // In this branch nativeAdConfig is smart-cast to D5.a_2, so the call binds to the most
        // specific i_2 constructor for that type.
        return if (nativeAdConfig is D5.a_2) {
            i_2(
                activity,
                lifecycle,
                nativeAdConfig
            )
        } else {
            i_2(
                activity,
                lifecycle,
                nativeAdConfig
            )
        }
    }
}
