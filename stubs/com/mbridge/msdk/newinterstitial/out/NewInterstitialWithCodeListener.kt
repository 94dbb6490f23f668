// Stand-in for the MBridge SDK's interstitial listener, reduced to the two events the stand-in
// handlers send: a load that found no ad, and the close that ends a show.
package com.mbridge.msdk.newinterstitial.out

interface NewInterstitialWithCodeListener {
    fun onLoadFailed(code: Int, message: String)

    fun onAdClose()
}
