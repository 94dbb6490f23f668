// Stand-in for the ad wrapper SDK's callback base class (obfuscated in the tree as app.ads.AdCallback). Every
// member does nothing; callers override the ones they need. Obfuscated names: a = onAdClicked,
// b = onAdClosed, c = onAdFailedToLoad, d = onAdFailedToShow, e = onAdImpression,
// g = onInterstitialLoad, j = onNextAction.
package app.ads

open class AdCallback {
    open fun onAdClicked() {}

    open fun onAdClosed() {}

    open fun onAdFailedToLoad(error: AdLoadResult) {}

    open fun onAdFailedToShow(error: AdLoadResult) {}

    open fun onAdImpression() {}

    open fun onAdLoaded() {}

    open fun onInterstitialLoad(ad: AdConfig?) {}

    open fun onNativeAdLoaded(nativeAd: NativeAd) {}

    open fun onNextAction() {}
}
