// Stand-in for the MBridge SDK's splash show listener, reduced to the event the stand-in handler
// sends: the close that ends a show.
package com.mbridge.msdk.out

interface MBSplashShowListener {
    fun onDismiss()
}
