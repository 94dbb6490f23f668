/*
 * Contract for bid-token interstitial ads: init first, then load and show by bid token, with
 * listener, mute and extra-info settings.
 */
package ads.mediation

import android.content.Context
import com.mbridge.msdk.newinterstitial.out.NewInterstitialWithCodeListener
import org.json.JSONObject

interface BidInterstitialController {
    fun setVideoListener(listener: NewInterstitialWithCodeListener)
    fun setVideoMute(mute: Int)
    fun init(context: Context, placementId: String, adUnitId: String)
    fun loadFromBid(bidToken: String)
    fun showFromBid()
    fun setExtraInfo(jsonObject: JSONObject)
}
