package ads

import adconfig.AppOpenAdConfig
import adconfig.InterstitialAdConfig
import screens.NativeAdGroupConfig

/**
 * Every ad slot of the first-open flow (splash interstitials, app-open ads, native ads of the
 * language and onboarding screens). The splash builds it and hands it to DeepLinkKey.setSource.
 */
data class AdsConfig(
    val interstitialAdsConfig: InterstitialAdConfig,
    val appOpenAdsConfig: AppOpenAdConfig,
    val nativeAdsConfig: NativeAdGroupConfig
)
