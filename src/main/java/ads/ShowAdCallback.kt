package ads

import H7.d_2
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import o5.l_2
import q5.b_2
import q5.c_2

class ShowAdCallback(
    private val onNextAction: () -> Unit,
    private val onAdImpression: () -> Unit,
    private val onAdClicked: () -> Unit,
    private val activity: AppCompatActivity,
    private val ad: c_2?,
    private val onAdClose: () -> Unit
) : l_2() {
    override fun a() {
        super.a()
        onAdClicked()
        d_2.a("showInterstitialAd", "onAdClicked()")
    }

    override fun b() {
        super.b()
        onAdClose()
    }

    /**
     * When showing fails, the same ad goes back to the manager to be shown again.
     */
    override fun d(error: b_2?) {
        super.d(error)
        activity.lifecycleScope.launch {
            runOnActivity(activity) {
                InterstitialAdManager.showInterstitialAd(
                    activity,
                    ad,
                    onAdClicked = onAdClicked,
                    onAdImpression = onAdImpression,
                    onNextAction = onNextAction
                )
            }
        }
    }

    override fun e() {
        super.e()
        onAdImpression()
        d_2.a("showInterstitialAd", "onAdImpression()")
        // Cleared after the impression so showOrProceed does not reuse an ad already shown.
        InterstitialAdManager.clearAd()
    }

    override fun j() {
        super.j()
        // Continues the caller's flow. In this class, only this callback invokes onNextAction.
        onNextAction()
        d_2.a("showInterstitialAd", "onNextAction()")
    }
}
