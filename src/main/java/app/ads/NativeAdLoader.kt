package app.ads

import ads.AdUnitFactory
import ads.AdUnitId

/** The splash native ad slot: the units of the splash native layout in the first-open config. */
object NativeAdLoader {

    /** Throws while the splash has not handed its ads config to DeepLinkKey. */
    fun getAdUnit(): AdUnitId {
        val config = checkNotNull(DeepLinkKey.adsConfig) { "first-open ads config not set yet" }
        return AdUnitFactory.create(*config.interstitialAdsConfig.interSplashAdLayoutConfig.adUnitIds.toTypedArray())
    }
}
