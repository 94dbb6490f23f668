/*
 * Gives the home screen one object for scroll flags and bar animations. Flag reads and writes go
 * straight to the shared ScrollState, while scroll calls go to a ScrollBehaviorController built
 * from the same activity and binding.
 */
package app.home.scroll

import app.binding.HomeBinding
import com.elrino.genius.classes.india.home.HomeActivity

class HomeScrollController(
    private val activity: HomeActivity,
    private val binding: HomeBinding
) {
    private val scrollBehavior = ScrollBehaviorController(activity, binding)
    /**
     * This is the same instance that ScrollBehaviorController fetches, so both see one set of
     * flags.
     */
    private val scrollState = ScrollState.getInstance()

    fun isScrolledToBottom() = scrollState.isScrolledToBottom()
    fun isBottomEnabled() = scrollState.isBottomEnabled()

    fun setScrolledToBottom(value: Boolean) = scrollState.setScrolledToBottom(value)
    fun setBottomEnabled(value: Boolean) = scrollState.setBottomEnabled(value)

    open fun scrollToBottom(force: Boolean) = scrollBehavior.scrollToBottom(force)
    open fun scrollToTop(force: Boolean) = scrollBehavior.scrollToTop(force)
}
