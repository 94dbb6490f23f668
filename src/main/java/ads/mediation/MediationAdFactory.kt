/*
 * Builds controllers that wrap the MBridge interstitial, bid interstitial and splash handlers
 * behind the module's own interfaces. Each factory call returns a new anonymous object that holds
 * one nullable handler. init creates that handler, and every other method forwards to it through a
 * safe call. Any call made before init is therefore silently dropped, so callers must run init
 * first and only then attach listeners, set mute or extra info, load and show.
 */
package ads.mediation

import android.content.Context
import android.view.ViewGroup
import com.mbridge.msdk.newinterstitial.out.MBBidNewInterstitialHandler
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler
import com.mbridge.msdk.newinterstitial.out.NewInterstitialWithCodeListener
import com.mbridge.msdk.out.MBSplashHandler
import com.mbridge.msdk.out.MBSplashLoadWithCodeListener
import com.mbridge.msdk.out.MBSplashShowListener
import org.json.JSONObject

object MediationAdFactory {

    @JvmStatic
    fun newBidInterstitial(): BidInterstitialController {
        return object : BidInterstitialController {
            /**
             * Null until init. Because it is private, each returned controller owns its own
             * handler and shares nothing with other controllers.
             */
            private var bid: MBBidNewInterstitialHandler? = null
            override fun setVideoListener(listener: NewInterstitialWithCodeListener) {
                bid?.setInterstitialVideoListener(listener)
            }

            override fun setVideoMute(mute: Int) {
                bid?.playVideoMute(mute)
            }

            override fun init(
                context: Context,
                placementId: String,
                adUnitId: String
            ) {
                // Each call creates a new handler. A listener, mute setting or extra info set
                // earlier stays on the replaced handler and must be set again.
                bid = MBBidNewInterstitialHandler(context, placementId, adUnitId)
            }

            override fun loadFromBid(bidToken: String) {
                bid?.loadFromBid(bidToken)
            }

            override fun showFromBid() {
                bid?.showFromBid()
            }

            override fun setExtraInfo(jsonObject: JSONObject) {
                bid?.setExtraInfo(jsonObject)
            }
        }
    }

    @JvmStatic
    fun newInterstitial(): InterstitialController {
        return object : InterstitialController {
            private var intersti: MBNewInterstitialHandler? = null
            override fun setVideoListener(listener: NewInterstitialWithCodeListener) {
                intersti?.setInterstitialVideoListener(listener)
            }

            override fun setVideoMute(mute: Int) {
                intersti?.playVideoMute(mute)
            }

            override fun init(
                context: Context,
                placementId: String,
                adUnitId: String
            ) {
                intersti = MBNewInterstitialHandler(context, placementId, adUnitId)
            }

            override fun load() {
                intersti?.load()
            }

            override fun show() {
                intersti?.show()
            }
        }
    }

    @JvmStatic
    fun newSplash(): SplashController {
        return object: SplashController {
            private var splash: MBSplashHandler? = null
            override fun preLoad() {
                splash?.preLoad()
            }

            override fun showWithToken(
                group: ViewGroup,
                bidToken: String
            ) {
                // Shows into the given container and passes the bid token; show(group) below calls
                // the handler without a token.
                splash?.show(group, bidToken)
            }

            override fun preLoadByToken(token: String) {
                splash?.preLoadByToken(token)
            }

            override fun init(placementId: String, adUnitId: String) {
                // Unlike the interstitial controllers, init takes no Context here, and the last
                // two handler arguments are fixed rather than supplied by the caller.
                splash = MBSplashHandler(
                    placementId, adUnitId, true, 5
                )
            }

            override fun setLoadListener(listener: MBSplashLoadWithCodeListener) {
                splash?.setSplashLoadListener(listener)
            }

            override fun setShowListener(listener: MBSplashShowListener) {
                splash?.setSplashShowListener(listener)
            }

            override fun show(group: ViewGroup) {
                splash?.show(group)
            }

            override fun onDestroy() {
                // Only forwards destruction to the handler; the reference itself stays set.
                splash?.onDestroy()
            }

            override fun setExtraInfo(jsonObject: JSONObject) {
                splash?.setExtraInfo(jsonObject)
            }
        }
    }
}
