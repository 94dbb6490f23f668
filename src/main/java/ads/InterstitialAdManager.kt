/*
 * Loads interstitial ads from one, two or three unit ids tried in order, with a timeout on each
 * attempt, and keeps the latest result in currentAd. Each attempt suspends on a continuation that
 * InterstitialLoadCallback resumes with the loaded ad or null. showOrProceed and
 * showInterstitialAd display the stored ad through ShowAdCallback, or run the next action at once
 * when there is no ad. currentAd is shared with both callbacks: loads set it, an impression clears
 * it, and a failed show falls back to it.
 */
package ads

import app.ads.AdLogger
import android.content.Context
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import app.ads.AdService
import app.ads.AdConfig

object InterstitialAdManager {

    private val maxWaitMs = 30000L // Tối đa mỗi ad là 30s
    private val totalTimeoutMs = 60000L // Tổng 60s cho toàn bộ quá trình

    /**
     * Written by loadInterstitialAd and by InterstitialLoadCallback on each successful load;
     * outside code can only read it.
     */
    var currentAd: AdConfig? = null
        internal set

    private suspend fun loadWithTimeout(context: Context, adUnitId: String, timeoutMs: Long = maxWaitMs): AdConfig? {
        // withTimeoutOrNull turns an expired or non-positive timeout into null, so callers treat a
        // timeout the same as a failed load.
        return withTimeoutOrNull(timeoutMs) {
            suspendCancellableCoroutine { continuation ->
                AdService.getInstance().loadInterstitial(
                    context,
                    adUnitId,
                    InterstitialLoadCallback(adUnitId, continuation)
                )
            }
        }
    }

    private suspend fun loadInterstitialAdDoubleIds(
        context: Context,
        primaryId: String,
        secondaryId: String
    ): AdConfig? {
        AdLogger.log("loadInterstitial", "loadInterstitialAdDoubleIds")
        val result = loadWithTimeout(context, primaryId)
        // Two ids have no overall cap: each gets the full 30000 ms, so the whole call can wait up
        // to 60000 ms.
        return result ?: loadWithTimeout(context, secondaryId)
    }

    private suspend fun loadInterstitialAdTripleIds(
        context: Context,
        primaryId: String,
        secondaryId: String,
        tertiaryId: String
    ): AdConfig? {
        AdLogger.log("loadInterstitial", "loadInterstitialAdTripleIds")
        val startTime = System.currentTimeMillis()

        val result = loadWithTimeout(context, primaryId)
        if (result != null) return result

        val elapsed = System.currentTimeMillis() - startTime
        // The later ids share what is left of the 60000 ms budget, capped at 30000 ms each. For
        // example, if the primary fails after 10000 ms and the secondary times out, elapsed2 is
        // about 40000 and the tertiary gets 20000. If both earlier ids time out, the third timeout
        // is about zero and yields null at once.
        val secondTimeout = minOf(totalTimeoutMs - elapsed, maxWaitMs)
        val result2 = loadWithTimeout(context, secondaryId, secondTimeout)
        if (result2 != null) return result2

        val elapsed2 = System.currentTimeMillis() - startTime
        val thirdTimeout = minOf(totalTimeoutMs - elapsed2, maxWaitMs)
        return loadWithTimeout(context, tertiaryId, thirdTimeout)
    }

    suspend fun loadInterstitialAd(activity: AppCompatActivity, adUnitId: AdUnitId): AdConfig? {
        val ad = when (adUnitId) {
            is AdUnitId.SingleId -> {
                Log.d("TAG", "loadInterstitialAd: ${adUnitId.id}")
                loadWithTimeout(activity, adUnitId.id)
            }

            is AdUnitId.DoubleIds -> {
                Log.d("TAG", "loadInterstitialAd: ${adUnitId.primaryId} - ${adUnitId.secondaryId}")
                loadInterstitialAdDoubleIds(activity, adUnitId.primaryId, adUnitId.secondaryId)
            }

            is AdUnitId.TripleIds -> {
                Log.d("TAG", "loadInterstitialAd: ${adUnitId.primaryId} - ${adUnitId.secondaryId} ${adUnitId.tertiaryId}")
                loadInterstitialAdTripleIds(activity, adUnitId.primaryId, adUnitId.secondaryId, adUnitId.tertiaryId)
            }
        }
        // Overwrites any earlier ad, with null when every id failed.
        currentAd = ad
        return ad
    }

    fun showOrProceed(activity: AppCompatActivity, condition: Boolean, onNextAction: () -> Unit) {
        val ad = currentAd
        // With condition false, the ad is kept and only onNextAction runs.
        if (ad != null && condition) {
            showInterstitialAd(activity, ad, onNextAction = onNextAction)
        } else {
            onNextAction()
        }
    }

    fun showInterstitialAd(
        activity: AppCompatActivity,
        ad: AdConfig?,
        onAdClicked: () -> Unit = {},
        onAdImpression: () -> Unit = {},
        onNextAction: () -> Unit,
        onAdClose: () -> Unit = {}
    ) {
        val callback = ShowAdCallback(onNextAction, onAdImpression, onAdClicked, activity, ad, onAdClose)
        if (ad != null) {
            // Runs in the activity's lifecycle scope, so the show is cancelled if the activity is
            // destroyed first.
            activity.lifecycleScope.launch {
                runOnActivity(activity) {
                    AdService.getInstance().showInterstitial(activity, ad, callback)
                }
            }
        } else {
            onNextAction()
        }
    }

    internal fun clearAd() {
        currentAd = null
    }
}
