// Stand-in for the ad wrapper SDK's loaded interstitial (obfuscated in the tree as app.ads.AdConfig). Only
// AdService makes one, after a fill; the stand-in never fills, so callers only ever hold null.
package app.ads

class AdConfig(val adUnitId: String) {
    val isLoaded: Boolean = true
}
