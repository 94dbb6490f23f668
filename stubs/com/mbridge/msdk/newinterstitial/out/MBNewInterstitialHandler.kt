// Stand-in for the MBridge SDK's interstitial handler. No network is contacted: a load reports no
// fill to the listener, and a show reports the close at once so the caller's flow goes on.
package com.mbridge.msdk.newinterstitial.out

import android.content.Context

class MBNewInterstitialHandler(
    val context: Context,
    val placementId: String,
    val unitId: String
) {
    private var listener: NewInterstitialWithCodeListener? = null
    private var mute = 0

    fun setInterstitialVideoListener(listener: NewInterstitialWithCodeListener) {
        this.listener = listener
    }

    fun playVideoMute(mute: Int) {
        this.mute = mute
    }

    fun load() {
        listener?.onLoadFailed(NO_FILL, "no fill for $unitId")
    }

    fun show() {
        listener?.onAdClose()
    }

    companion object {
        const val NO_FILL = 204
    }
}
