// Stand-in for the MBridge SDK's bidding interstitial handler. No network is contacted: a load
// reports no fill to the listener, and a show reports the close at once so the caller's flow goes
// on.
package com.mbridge.msdk.newinterstitial.out

import android.content.Context
import org.json.JSONObject

class MBBidNewInterstitialHandler(
    val context: Context,
    val placementId: String,
    val unitId: String
) {
    private var listener: NewInterstitialWithCodeListener? = null
    private var mute = 0
    private var extraInfo: JSONObject? = null

    fun setInterstitialVideoListener(listener: NewInterstitialWithCodeListener) {
        this.listener = listener
    }

    fun playVideoMute(mute: Int) {
        this.mute = mute
    }

    fun setExtraInfo(extraInfo: JSONObject) {
        this.extraInfo = extraInfo
    }

    fun loadFromBid(bidToken: String) {
        listener?.onLoadFailed(MBNewInterstitialHandler.NO_FILL, "no fill for $unitId")
    }

    fun showFromBid() {
        listener?.onAdClose()
    }
}
