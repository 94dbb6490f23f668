// Stand-in for the ad wrapper SDK's two-floor banner config: the high-floor unit is tried first,
// then the all-price unit.
package app.ads

class AdRequestConfigPair(
    val highFloorId: String,
    allPriceId: String,
    canShowAds: Boolean,
    canReloadAds: Boolean
) : AdRequestConfig(allPriceId, canShowAds, canReloadAds)
