/*
 * Forwards AdService show events to the lambdas supplied by
 * InterstitialAdManager.showInterstitialAd and logs clicks, impressions and next actions. On a
 * failed show it starts another show with the same lambdas. On an impression it empties the
 * manager's stored ad.
 */
package ads

import app.ads.AdLogger
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.ads.AdCallback
import app.ads.AdLoadResult
import app.ads.AdConfig

class ShowAdCallback(
    private val onNextAction: () -> Unit,
    private val onAdImpression: () -> Unit,
    private val onAdClicked: () -> Unit,
    private val activity: AppCompatActivity,
    private val ad: AdConfig?,
    private val onAdClose: () -> Unit
) : AdCallback() {
    override fun onAdClicked() {
        super.onAdClicked()
        onAdClicked.invoke()
        AdLogger.log("showInterstitialAd", "onAdClicked()")
    }

    override fun onAdClosed() {
        super.onAdClosed()
        onAdClose()
    }

    /**
     * When showing fails, the manager shows a newer loaded ad instead; without one, the flow goes
     * on to the next action.
     */
    override fun onAdFailedToShow(error: AdLoadResult) {
        super.onAdFailedToShow(error)
        activity.lifecycleScope.launch {
            runOnActivity(activity) {
                InterstitialAdManager.showInterstitialAd(
                    activity,
                    InterstitialAdManager.currentAd.takeIf { it !== ad },
                    onAdClicked = onAdClicked,
                    onAdImpression = onAdImpression,
                    onNextAction = onNextAction,
                    onAdClose = onAdClose
                )
            }
        }
    }

    override fun onAdImpression() {
        super.onAdImpression()
        onAdImpression.invoke()
        AdLogger.log("showInterstitialAd", "onAdImpression()")
        // After this, showOrProceed goes straight to the next action until a new ad is loaded.
        InterstitialAdManager.clearAd()
    }

    override fun onNextAction() {
        super.onNextAction()
        onNextAction.invoke()
        AdLogger.log("showInterstitialAd", "onNextAction()")
    }
}
