/*
 * Builds native ad requests and turns them into ad handles for a screen. Each of the three request
 * builders reads a layout key and two show flags from the AppPreferences singleton. It picks one
 * of two layout resources and passes fixed ad unit strings to NativeAdLoader.createNativeAdConfig.
 * The load methods pass those requests to NativeAdLoader.createNativeAdHelper along with a context
 * and a lifecycle owner. Preferences are read again on every call, so a changed setting affects
 * the next request built.
 */
package app.core

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import app.ads.AdHandle
import app.ads.AdRequest
import app.ads.nativead.NativeAdLoader
import app.di.ResourceIdsSetOne

class AdManager private constructor() {
    fun createBannerAd(): AdRequest {
        // The layout comes from the Ai layout key, not the Enhance or Expand key. The high and
        // normal show flags are the 431 pair.
        val layoutId = pickAdLayout(isFirstAdLayout())
        return NativeAdLoader.createNativeAdConfig(
            "ca-app-pub-0000000000000000/0000000003",
            "ca-app-pub-0000000000000000/0000000004",
            "ca-app-pub-0000000000000000/0000000003",
            AppPreferences.holder.getInstance().isShow431LdONativeHigh(),
            AppPreferences.holder.getInstance().isShow431LdONative(),
            true, layoutId
        )
    }

    /**
     * True only when the stored Expand layout value is exactly "layout1". The comparison is
     * case-sensitive, and any other value gives false.
     */
    fun isThirdAdLayout(): Boolean {
        return AppPreferences.holder.getInstance()
            .getLayoutNativeAdsExpandLd() == "layout1"
    }

    /**
     * Maps a result of one of the is...AdLayout checks to a layout resource id. True gives
     * layoutOne and false gives layoutTwo.
     */
    private fun pickAdLayout(useLayoutOne: Boolean): Int {
        return if (useLayoutOne) ResourceIdsSetOne.layoutOne else ResourceIdsSetOne.layoutTwo
    }

    fun createRewardAd(): AdRequest {
        // Uses the Enhance layout key and the 731 flag pair. The first and third ad unit strings
        // are identical, as in the other two builders.
        val layoutId = pickAdLayout(isSecondAdLayout())
        return NativeAdLoader.createNativeAdConfig(
            "ca-app-pub-0000000000000000/0000000005",
            "ca-app-pub-0000000000000000/0000000006",
            "ca-app-pub-0000000000000000/0000000005",
            AppPreferences.holder.getInstance().isShow731LdONativeHigh(),
            AppPreferences.holder.getInstance().isShow731LdONative(),
            true, layoutId
        )
    }

    fun isFirstAdLayout(): Boolean {
        return AppPreferences.holder.getInstance()
            .getLayoutNativeAdsAiLd() == "layout1"
    }

    fun isSecondAdLayout(): Boolean {
        return AppPreferences.holder.getInstance()
            .getLayoutNativeAdsEnhanceLd() == "layout1"
    }

    private fun createLayoutAd(): AdRequest {
        // Uses the Expand layout key and the 621 flag pair. Only loadAdWithLifecycle uses this
        // request.
        val layoutId = pickAdLayout(isThirdAdLayout())
        return NativeAdLoader.createNativeAdConfig(
            "ca-app-pub-0000000000000000/0000000001",
            "ca-app-pub-0000000000000000/0000000002",
            "ca-app-pub-0000000000000000/0000000001",
            AppPreferences.holder.getInstance().isShow621LdONativeHigh(),
            AppPreferences.holder.getInstance().isShow621LdONative(),
            true, layoutId
        )
    }

    /**
     * Uses the activity both as the context and as the lifecycle owner. The request comes from
     * createBannerAd.
     */
    fun loadInterstitialAd(activity: AppCompatActivity): AdHandle {
        return NativeAdLoader.createNativeAdHelper(
            activity,
            activity,
            createBannerAd()
        )
    }

    fun loadRewardAd(activity: AppCompatActivity): AdHandle {
        return NativeAdLoader.createNativeAdHelper(
            activity,
            activity,
            createRewardAd()
        )
    }

    /**
     * Unlike the other two loaders, this one lets the caller pass a lifecycle owner other than the
     * activity. It uses the private createLayoutAd request.
     */
    fun loadAdWithLifecycle(activity: Activity, lifecycleOwner: LifecycleOwner): AdHandle {
        return NativeAdLoader.createNativeAdHelper(
            activity,
            lifecycleOwner,
            createLayoutAd()
        )
    }

    companion object {
        private var instance: AdManager? = null

        /**
         * Creates the instance on the first call and returns that same instance on every later
         * call.
         */
        fun getInstance(): AdManager {
            if (instance == null) {
                instance = AdManager()
            }
            return instance!!
        }
    }
}
