package firstopen.pager

import androidx.fragment.app.Fragment

/** One page of the onboarding pager. */
interface PageItem {
    /** A new fragment that shows the page. */
    fun createFragment(): Fragment
}
