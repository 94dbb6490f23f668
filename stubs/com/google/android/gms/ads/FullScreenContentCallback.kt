// Stand-in for the Google Mobile Ads SDK's full-screen ad callback: the events of an ad shown over
// the app. Every member does nothing; callers override the ones they need.
package com.google.android.gms.ads

abstract class FullScreenContentCallback {
    open fun onAdClicked() {}

    open fun onAdImpression() {}
}
