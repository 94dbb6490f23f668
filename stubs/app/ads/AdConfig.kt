// Stand-in for the ad wrapper SDK's loaded interstitial (obfuscated in the tree as q5.c_2). Only
// AdService makes one, after a fill; the stand-in never fills, so callers only ever hold null.
package app.ads

class AdConfig(val adUnitId: String) {
    val isLoaded: Boolean = true
}
