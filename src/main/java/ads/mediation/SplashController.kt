/*
 * Contract for splash ads: init with placement and unit ids, attach load and show listeners,
 * preload with or without a token, show into a ViewGroup, then destroy.
 */
package ads.mediation

import android.view.ViewGroup
import com.mbridge.msdk.out.MBSplashLoadWithCodeListener
import com.mbridge.msdk.out.MBSplashShowListener
import org.json.JSONObject

interface SplashController {
    fun preLoad()
    fun showWithToken(group: ViewGroup, bidToken: String)
    fun preLoadByToken(token: String)
    fun init(placementId: String, adUnitId: String)
    fun setLoadListener(listener: MBSplashLoadWithCodeListener)
    fun setShowListener(listener: MBSplashShowListener)
    fun show(group: ViewGroup)
    fun onDestroy()
    fun setExtraInfo(jsonObject: JSONObject)
}
