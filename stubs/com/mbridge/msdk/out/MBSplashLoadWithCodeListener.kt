// Stand-in for the MBridge SDK's splash load listener, reduced to the event the stand-in handler
// sends: a load that found no ad.
package com.mbridge.msdk.out

interface MBSplashLoadWithCodeListener {
    fun onLoadFailed(code: Int, message: String)
}
