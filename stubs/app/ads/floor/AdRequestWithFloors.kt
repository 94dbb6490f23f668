// Stand-in for the ad wrapper SDK's two-floor native config (obfuscated in the tree as app.ads.floor.AdRequestWithFloors):
// the high-floor unit is tried first, then the all-price unit.
package app.ads.floor

import app.ads.AdRequest

class AdRequestWithFloors(
    highFloorId: String,
    allPriceId: String,
    canShowAds: Boolean,
    canReloadAds: Boolean,
    layoutId: Int
) : AdRequest(allPriceId, canShowAds, canReloadAds, layoutId) {

    val highFloorRequest = AdRequest(highFloorId, canShowAds, canReloadAds, layoutId)

    val allPriceRequest = AdRequest(allPriceId, canShowAds, canReloadAds, layoutId)
}
