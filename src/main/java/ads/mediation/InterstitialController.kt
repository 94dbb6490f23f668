/*
 * Contract for interstitial ads without bid tokens: init first, then load and show, with listener
 * and mute settings.
 */
package ads.mediation

import android.content.Context
import com.mbridge.msdk.newinterstitial.out.NewInterstitialWithCodeListener

interface InterstitialController {
    fun setVideoListener(listener: NewInterstitialWithCodeListener)
    fun setVideoMute(mute: Int)
    fun init(context: Context, placementId: String, adUnitId: String)
    fun load()
    fun show()
}
