/*
 * Hands a fragment list supplied by the caller to a ViewPager2, one fragment per page.
 * setFragments swaps the whole list and sends no change notification.
 */
package app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Provides Fragment instances to ViewPager2.
 */
class ActivityFragmentAdapter (fragmentActivity: FragmentActivity)
    : FragmentStateAdapter(fragmentActivity) {

    private var fragments: List<Fragment> = emptyList()

    override fun createFragment(position: Int): Fragment = fragments[position]

    override fun getItemCount(): Int = fragments.size

    /**
     * Returns null instead of throwing when the position is out of range. For example, position 3
     * or -1 with three fragments gives null.
     */
    fun getFragmentAt(position: Int): Fragment? {
        return if (position in fragments.indices) fragments[position] else null
    }

    fun setFragments (fragments: List<Fragment>) { this.fragments = fragments }
}
