/*
 * Builds a native ad handle for one of the four AI tool screens. The screen's AiToolType picks a
 * pair of ad unit ids and a pair of preference flags. createAdConfig joins these with a layout
 * chosen from remote config, giving either a floored request or a single request.
 * createNativeAdHelper then adds a Facebook network config and wraps the request in an AdHandle
 * bound to the activity. Nothing is cached, so each call reads the current preference and remote
 * config values.
 */
package app.ads.nativead

import androidx.activity.ComponentActivity
import app.ads.AdHandle
import app.ads.AdRequest
import app.ads.floor.AdRequestWithFloors
import app.adnetwork.AdNetwork
import app.adnetwork.NetworkConfig
import app.remote.RemoteConfig
import app.core.AdsUtils
import app.core.AppPreferences
import app.di.ResourceIdsSetOne
import com.elrino.genius.classes.india.selectphoto.AiToolType

object NativeAdFactory {
    /**
     * Returns (isHighFloor, hasMedia), the order in which createAdConfig destructures it. The
     * first value comes from the tool's ...High preference and the second from its plain one. As a
     * when expression it must cover every AiToolType, just as getAdUnitIds must.
     */
    private fun getAdFlags(openFrom: AiToolType): Pair<Boolean, Boolean> {
        return when (openFrom) {
            AiToolType.AlleDor -> {
                Pair(
                    AppPreferences.holder.instance.isShow411SlpONativeHigh(),
                    AppPreferences.holder.instance.isShow411SlpONative()
                )
            }

            AiToolType.Expand -> {
                Pair(
                    AppPreferences.holder.instance.isShow601SlpONativeHigh(),
                    AppPreferences.holder.instance.isShow601SlpONative()
                )
            }

            AiToolType.Enhance -> {
                Pair(
                    AppPreferences.holder.instance.isShow701SlpONativeHigh(),
                    AppPreferences.holder.instance.isShow701SlpONative()
                )
            }

            AiToolType.RemoveObject -> {
                Pair(
                    AppPreferences.holder.instance.isShow801SlpONativeHigh(),
                    AppPreferences.holder.instance.isShow801SlpONative()
                )
            }
        }
    }

    /**
     * Read on every call, so both request types in createAdConfig get the same template choice for
     * a given remote config state.
     */
    private fun getLayoutRes(): Int {
        return if (RemoteConfig.instance.isNativeLayoutHigh) {
            ResourceIdsSetOne.nativeLayoutHigh
        } else {
            ResourceIdsSetOne.nativeLayoutDefault
        }
    }

    /**
     * Returns (high-floor id, all-price id); createAdConfig relies on this order.
     */
    private fun getAdUnitIds(openFrom: AiToolType): Pair<String, String> {
        return when (openFrom) {
            AiToolType.AlleDor -> {
                Pair(
                    "ca-app-pub-0000000000000000/0000000001",
                    "ca-app-pub-0000000000000000/0000000002"
                )
            }

            AiToolType.Expand -> {
                Pair(
                    "ca-app-pub-0000000000000000/0000000003",
                    "ca-app-pub-0000000000000000/0000000004"
                )
            }

            AiToolType.Enhance -> {
                Pair(
                    "ca-app-pub-0000000000000000/0000000005",
                    "ca-app-pub-0000000000000000/0000000006"
                )
            }

            AiToolType.RemoveObject -> {
                Pair("ca-app-pub-0000000000000000/0000000007", "ca-app-pub-0000000000000000/0000000008")
            }
        }
    }

    private fun createAdConfig(
        openFrom: AiToolType,
    ): AdRequest {
        val (adUnitIdHighFloor, adUnitIdAllPrice) = getAdUnitIds(openFrom)
        val (isHighFloor, hasMedia) = getAdFlags(openFrom)

        // Example: for Enhance with the high preference on, the request holds both Enhance ids.
        // With it off, only the all-price id is used and the high-floor id is dropped.
        return if (isHighFloor) {
            AdRequestWithFloors(
                adUnitIdHighFloor,
                adUnitIdAllPrice,
                hasMedia,
                true,
                getLayoutRes()
            )
        } else {
            AdRequest(adUnitIdAllPrice, hasMedia, true, getLayoutRes())
        }

    }

    fun createNativeAdHelper(
        activity: ComponentActivity,
        openFrom: AiToolType,
    ): AdHandle {
        val nativeAdConfig = createAdConfig(openFrom)
        // Added after the request is built, so it applies to whichever request type createAdConfig
        // returned.
        nativeAdConfig.addNetworkConfig(
            NetworkConfig(AdNetwork.FACEBOOK, AdsUtils.instance.rewardRequestCode)
        )
        return if (nativeAdConfig is AdRequestWithFloors) {
            AdHandle(activity, activity, nativeAdConfig)
        } else {
            AdHandle(activity, activity, nativeAdConfig)
        }
    }
}
