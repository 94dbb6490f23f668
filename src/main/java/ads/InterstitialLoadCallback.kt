/*
 * Bridges AdService load events into the continuation suspended in
 * InterstitialAdManager.loadWithTimeout: a failed load resumes it with null and a successful one
 * with the ad.
 */
package ads

import app.ads.AdLogger
import kotlinx.coroutines.CancellableContinuation
import app.ads.AdCallback
import app.ads.AdLoadResult
import app.ads.AdConfig

class InterstitialLoadCallback(
    private val adUnitId: String,
    private val continuation: CancellableContinuation<AdConfig?>
) : AdCallback() {
    override fun onAdFailedToLoad(error: AdLoadResult) {
        super.onAdFailedToLoad(error)
        AdLogger.log("loadInterstitial", "$adUnitId onAdFailedToLoad")
        resumeSafely(continuation, null)
    }

    override fun onInterstitialLoad(ad: AdConfig?) {
        super.onInterstitialLoad(ad)
        AdLogger.log("loadInterstitial", "$adUnitId inters inters loaded")
        // Set before resuming, so currentAd holds the ad even when the waiting coroutine has
        // already timed out.
        InterstitialAdManager.currentAd = ad
        resumeSafely(continuation, ad)
    }
}
