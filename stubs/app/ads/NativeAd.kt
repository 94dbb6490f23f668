// Stand-in for the ad wrapper SDK's loaded native ad. Only a fill makes one, and the stand-in
// never fills.
package app.ads

class NativeAd(val adUnitId: String)
