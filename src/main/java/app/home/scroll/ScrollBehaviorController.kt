/*
 * Slides the home screen's floating bar and bottom bar between two positions using 300 ms view
 * animations. Both methods share a busy flag in ScrollState. A call is ignored while the flag is
 * false unless force is set. The flag is cleared when a run starts, then a coroutine on the
 * activity's lifecycle scope sets it back after 300 ms and requests a layout of the bottom bar.
 */
package app.home.scroll

import androidx.lifecycle.lifecycleScope
import app.binding.HomeBinding
import app.di.Dimens
import com.elrino.genius.classes.india.home.HomeActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ScrollBehaviorController(
    private val activity: HomeActivity,
    private val binding: HomeBinding
) {
    fun scrollToBottom(force: Boolean) {
        val scrollState = ScrollState.getInstance()
        val shouldScroll = scrollState.isBehaviorAvailable() || force
        if (shouldScroll) {
            scrollState.setBehaviorAvailable(false)
            val bottomBarHeight = activity.resources.getDimensionPixelSize(Dimens.bottomBarHeight)
            // Example: a 56 px floating bar and a 64 px bottom bar give 120, so the floating bar
            // rises 120 px.
            val targetTranslation = binding.floatingBar.height + bottomBarHeight

            // Only a bar still resting at 0 is animated, so a repeated call leaves a bar that has
            // already moved alone.
            if (binding.floatingBar.translationY == 0f) {
                binding.floatingBar.animate()
                    .translationY(-targetTranslation.toFloat())
                    .alpha(1f)
                    .setDuration(300L)
                    .start()
            }

            if (binding.bottomBar.translationY == 0f) {
                binding.bottomBar.animate()
                    .translationY(binding.bottomBar.height.toFloat())
                    .alpha(0f)
                    .setDuration(300L)
                    .start()
            }

            // Re-enable the behavior once the animations have finished
            activity.lifecycleScope.launch {
                delay(300)
                scrollState.setBehaviorAvailable(true)
                binding.bottomBar.requestLayout()
            }
        }
    }

    fun scrollToTop(force: Boolean) {
        val scrollState = ScrollState.getInstance()
        val shouldScroll = scrollState.isBehaviorAvailable() || force
        if (shouldScroll) {
            scrollState.setBehaviorAvailable(false)

            // This mirrors scrollToBottom: any bar away from 0 returns to it, with the floating
            // bar fading out and the bottom bar fading in.
            if (binding.floatingBar.translationY != 0f) {
                binding.floatingBar.animate()
                    .translationY(0f)
                    .alpha(0f)
                    .setDuration(300L)
                    .start()
            }

            if (binding.bottomBar.translationY != 0f) {
                binding.bottomBar.animate()
                    .translationY(0f)
                    .alpha(1f)
                    .setDuration(300L)
                    .start()
            }

            // Re-enable the behavior once the animations have finished
            activity.lifecycleScope.launch {
                delay(300)
                scrollState.setBehaviorAvailable(true)
                binding.bottomBar.requestLayout()
            }
        }
    }
}
