/*
 * Shows or hides the premium badge in the given binding according to the stored purchase flag. It
 * also holds a float animator that `start()` runs. Callers can reach the animator through
 * `getAnimator()` to configure it, because no duration or update listener is set here.
 */
package app.ui.animation

import app.aitool.AiToolFragment
import android.animation.ValueAnimator
import android.view.View
import app.binding.FragmentPremiumBinding
import app.core.AppPreferences

class PremiumBadgeAnimator(
    private val fragment : AiToolFragment,
    private val binding : FragmentPremiumBinding,
) {

    /**
     * Runs from 0 to 100 with the default duration, and nothing here attaches it to a view.
     */
    private var animator = ValueAnimator.ofFloat(0f, 100f)

    // The premium badge is only shown to users who have not purchased the app
    private fun updateBadgeVisibility() {
        // Reads the flag at call time, so `refresh()` must be called again after the purchase
        // state changes.
        binding.imgPremium.visibility =
            if (AppPreferences.getInstance().isAppPurchased()) View.GONE else View.VISIBLE
    }

    private fun startAnimation() {
        animator.start()
    }

    fun getAnimator() = animator

    fun refresh() {
        updateBadgeVisibility()
    }

    /**
     * Starts the animator, then sets the badge visibility from the current purchase flag.
     */
    fun start() {
        startAnimation()
        updateBadgeVisibility()
    }
}
