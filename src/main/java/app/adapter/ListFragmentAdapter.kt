/*
 * Feeds ViewPager2 from a fragment's child fragment manager, tied to that fragment's view
 * lifecycle. setFragments copies the caller's elements into the adapter's own list, so later
 * changes to the caller's list don't reach the pager, and no change notification is sent.
 */
package app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Provides Fragment instances to ViewPager2.
 */
class ListFragmentAdapter (
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private val fragments: MutableList<Fragment> = ArrayList()

    /**
     * This reads viewLifecycleOwner, which throws until the fragment's view exists, so the
     * constructor works only from onCreateView onward.
     */
    constructor (fragment: Fragment)
            : this(
        fragment.childFragmentManager,
        fragment.viewLifecycleOwner.lifecycle
    )

    override fun createFragment(position: Int): Fragment = fragments[position]

    override fun getItemCount(): Int = fragments.size

    fun setFragments (fragments: List<Fragment>) {
        // Clearing before addAll makes this a replacement, not an append.
        this.fragments.clear()
        this.fragments.addAll(fragments)
    }
}
