// Stand-in for the MBridge SDK's splash handler (placement, unit, whether the ad can be skipped,
// countdown seconds). No network is contacted: a preload reports no fill to the load listener,
// and a show reports the close at once so the caller's flow goes on.
package com.mbridge.msdk.out

import android.view.ViewGroup
import org.json.JSONObject

class MBSplashHandler(
    val placementId: String,
    val unitId: String,
    val canSkip: Boolean,
    val countdownSeconds: Int
) {
    private var loadListener: MBSplashLoadWithCodeListener? = null
    private var showListener: MBSplashShowListener? = null
    private var extraInfo: JSONObject? = null

    fun setSplashLoadListener(listener: MBSplashLoadWithCodeListener) {
        loadListener = listener
    }

    fun setSplashShowListener(listener: MBSplashShowListener) {
        showListener = listener
    }

    fun setExtraInfo(extraInfo: JSONObject) {
        this.extraInfo = extraInfo
    }

    fun preLoad() {
        loadListener?.onLoadFailed(NO_FILL, "no fill for $unitId")
    }

    fun preLoadByToken(token: String) {
        preLoad()
    }

    fun show(group: ViewGroup) {
        showListener?.onDismiss()
    }

    fun show(group: ViewGroup, bidToken: String) {
        show(group)
    }

    fun onDestroy() {
        loadListener = null
        showListener = null
    }

    companion object {
        const val NO_FILL = 204
    }
}
