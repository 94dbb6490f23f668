package app.ui

import app.art.AlleDorFragment
import app.binding.PagerLayoutBinding
import app.scroll.ScrollListener
import com.google.android.material.appbar.AppBarLayout

/**
 * UI state of the Art tab. The style grid scrolls under the tab's app bar; the bar's offset tells
 * which way the content moves, and the home screen is told through the [ScrollListener] so that it
 * can move its bars. Flag changes (navigation shown, app bar expanded) go to the listener set with
 * [setOnUiFlagsChangedListener].
 */
class CategoryAdapter(
    private val fragment: AlleDorFragment,
    private val binding: PagerLayoutBinding,
) {
    private var scrollListener: ScrollListener? = null
    private var onUiFlagsChanged: ((navVisible: Boolean, tabsVisible: Boolean) -> Unit)? = null
    private var navVisible = true
    private var tabsVisible = true
    private var lastOffset = 0

    private val offsetListener = AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
        onContentScrolled(verticalOffset)
    }

    /** Starts following the content's scrolling. */
    fun initialize() {
        binding.appBar.removeOnOffsetChangedListener(offsetListener)
        binding.appBar.addOnOffsetChangedListener(offsetListener)
    }

    fun setScrollListener(listener: ScrollListener?) {
        scrollListener = listener
    }

    fun setOnUiFlagsChangedListener(listener: (navVisible: Boolean, tabsVisible: Boolean) -> Unit) {
        onUiFlagsChanged = listener
    }

    fun showNavigation() {
        navVisible = true
        notifyFlags()
    }

    fun hideNavigation() {
        navVisible = false
        notifyFlags()
    }

    /** verticalOffset is 0 with the app bar fully shown and grows negative as the content scrolls down. */
    private fun onContentScrolled(verticalOffset: Int) {
        val listener = scrollListener
        when {
            verticalOffset < lastOffset -> listener?.onLoadingHidden()
            verticalOffset > lastOffset && verticalOffset == 0 -> listener?.onVisibleShown()
            verticalOffset > lastOffset -> listener?.onVisibleHidden()
        }
        lastOffset = verticalOffset
        val expanded = verticalOffset == 0
        if (expanded != tabsVisible) {
            tabsVisible = expanded
            notifyFlags()
        }
    }

    private fun notifyFlags() {
        if (!fragment.isAdded) return
        onUiFlagsChanged?.invoke(navVisible, tabsVisible)
    }
}
