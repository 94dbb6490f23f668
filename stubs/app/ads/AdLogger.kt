// Stand-in for the ad wrapper SDK's debug logger (obfuscated in the tree as app.ads.AdLogger; d_2.a(tag,
// msg) = AdLogger.log(tag, msg)).
package app.ads

import android.util.Log

object AdLogger {
    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
