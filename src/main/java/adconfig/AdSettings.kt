package adconfig

import android.app.Activity
import app.ads.AdCallback
import app.ads.AdPreloader
import app.ads.AdService
import app.core.AppPreferences
import app.provider.AdRemoteConfig
import java.util.concurrent.ConcurrentHashMap

/**
 * Ad switches of the first-open screens: whether ads may show at all, the interstitial kept for
 * the onboarding pages, and which full-screen onboarding preload keys a page has used up (their
 * replacements are preloaded next, see AdUnitFactory.shouldPreload).
 */
object AdSettings {

    private val usedPreloads = ConcurrentHashMap<String, Boolean>()

    fun isPremium(): Boolean = AppPreferences.getInstance().getIsAppPurchased()

    /** Ads show to users who have not paid, while the remote master switch is on. */
    fun isAdEnabled(): Boolean = !isPremium() && AdRemoteConfig.isAllAdsEnabled

    fun isNativeAdEnabled(): Boolean = isAdEnabled()

    /** An interstitial preloaded for the onboarding pages is waiting to be shown. */
    fun hasPendingAd(): Boolean = AdPreloader.interstitial != null

    /** Shows the pending interstitial now, once; pageIndex is the onboarding page that asks. */
    fun showAd(activity: Activity, pageIndex: Int) {
        val ad = AdPreloader.takeInterstitial() ?: return
        AdService.getInstance().showInterstitial(activity, ad, AdCallback())
    }

    fun setFloor2Preload(used: Boolean) = markUsed("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR", used)

    fun setFloor2_1Preload(used: Boolean) = markUsed("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_1", used)

    fun setFloor2_2Preload(used: Boolean) = markUsed("PRELOAD_KEY_NATIVE_OB_FULL_SCR_2FLOOR_2", used)

    fun setAllPricePreload(used: Boolean) = markUsed("PRELOAD_KEY_NATIVE_OB_FULL_SCR_ALL_PRICE", used)

    fun isPreloadUsed(key: String): Boolean = usedPreloads[key] == true

    private fun markUsed(key: String, used: Boolean) {
        usedPreloads[key] = used
    }
}
