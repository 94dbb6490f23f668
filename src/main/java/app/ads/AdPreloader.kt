package app.ads

import adconfig.AdPlacementKeys
import ads.AdUnitId
import android.app.Activity
import java.util.concurrent.ConcurrentHashMap
import nordazo.PreloadRequest

/**
 * Loads first-open ads ahead of the screen that shows them: native ads by preload key, and one
 * interstitial for the onboarding pages. Each unit of a request is tried in order until one
 * fills. Safe to call from background coroutines.
 */
object AdPreloader {

    private val loaded = ConcurrentHashMap<String, NativeAd>()
    private val pending: MutableSet<String> = ConcurrentHashMap.newKeySet()

    @Volatile
    var interstitial: AdConfig? = null
        private set

    fun isPreloaded(key: String): Boolean = loaded.containsKey(key)

    /** No preload is in flight. */
    fun isReady(): Boolean = pending.isEmpty()

    fun preloadPair(activity: Activity, firstKey: String, secondKey: String) {
        preload(activity, AdPlacementKeys.get(firstKey))
        preload(activity, AdPlacementKeys.get(secondKey))
    }

    fun preload(activity: Activity, request: PreloadRequest) {
        val key = request.preloadKey
        if (loaded.containsKey(key) || !pending.add(key)) return
        loadNative(activity, request.adUnitId.ids(), request.position, key)
    }

    /** Preloads the onboarding interstitial from the splash interstitial units. */
    fun preloadInter(activity: Activity) {
        loadInterstitial(activity, DeepLinkKey.interstitialAdUnitIds())
    }

    /** Hands over the preloaded interstitial once; null when there is none. */
    fun takeInterstitial(): AdConfig? = interstitial.also { interstitial = null }

    private fun loadNative(activity: Activity, ids: List<String>, layoutRes: Int, key: String) {
        val id = ids.firstOrNull()
        if (id == null) {
            pending.remove(key)
            return
        }
        AdService.getInstance().loadNativeAd(activity, id, layoutRes, object : AdCallback() {
            override fun onNativeAdLoaded(nativeAd: NativeAd) {
                loaded[key] = nativeAd
                pending.remove(key)
            }

            override fun onAdFailedToLoad(error: AdLoadResult) {
                loadNative(activity, ids.drop(1), layoutRes, key)
            }
        })
    }

    private fun loadInterstitial(activity: Activity, ids: List<String>) {
        val id = ids.firstOrNull() ?: return
        AdService.getInstance().loadInterstitial(activity, id, object : AdCallback() {
            override fun onInterstitialLoad(ad: AdConfig?) {
                interstitial = ad
            }

            override fun onAdFailedToLoad(error: AdLoadResult) {
                loadInterstitial(activity, ids.drop(1))
            }
        })
    }

    private fun AdUnitId.ids(): List<String> = when (this) {
        is AdUnitId.SingleId -> listOf(id)
        is AdUnitId.DoubleIds -> listOf(primaryId, secondaryId)
        is AdUnitId.TripleIds -> listOf(primaryId, secondaryId, tertiaryId)
    }
}
