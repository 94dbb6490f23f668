package firstopen.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * The onboarding pages in a ViewPager. Only the page on screen is resumed, so a page knows it is
 * selected from its own onResume and deselected from onPause.
 */
@Suppress("DEPRECATION")
class PagerAdapter<T : PageItem>(
    fm: FragmentManager,
    private val pages: MutableList<PageHolder<T>>,
    private val navigator: PagerNavigator,
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    fun attach(pager: ViewPager) {
        pager.adapter = this
    }

    fun getPages(): List<PageHolder<T>> = pages

    /** The index of the first page whose item matches; null when none does. */
    fun findIndex(predicate: (T) -> Boolean): Int? =
        pages.indexOfFirst { predicate(it.getItem()) }.takeIf { it >= 0 }

    /** The screen the pages navigate through. */
    fun getNavigator(): PagerNavigator = navigator

    override fun getCount(): Int = pages.size

    override fun getItem(position: Int): Fragment = pages[position].getItem().createFragment()
}
