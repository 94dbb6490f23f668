package ads

import H7.d_2
import kotlinx.coroutines.CancellableContinuation
import o5.l_2
import q5.b_2
import q5.c_2

class InterstitialLoadCallback(
    private val adUnitId: String,
    private val continuation: CancellableContinuation<c_2?>
) : l_2() {
    override fun c(error: b_2?) {
        super.c(error)
        d_2.a("loadInterstitial", "$adUnitId onAdFailedToLoad")
        // Resumes with null so the caller can fall back to the next id.
        resumeSafely(continuation, null)
    }

    override fun g(ad: c_2?) {
        super.g(ad)
        d_2.a("loadInterstitial", "$adUnitId inters inters loaded")
        // Stores the ad on the manager before resuming the waiting caller.
        InterstitialAdManager.currentAd = ad
        resumeSafely(continuation, ad)
    }
}
