package firstopen.pager

import androidx.fragment.app.Fragment

/** The kinds of onboarding page. */
sealed class PageChild : PageItem {

    /** A page of the onboarding story. */
    class ContentPage(private val factory: () -> Fragment) : PageChild() {
        override fun createFragment(): Fragment = factory()
    }

    /**
     * A full-screen ad page. [show] asks it to put its ad up; a request made before the page's
     * fragment listens is kept until it does.
     */
    class AdPage(private val factory: () -> Fragment) : PageChild() {
        private var onShow: (() -> Unit)? = null
        private var showPending = false

        override fun createFragment(): Fragment = factory()

        fun show() {
            val listener = onShow
            if (listener != null) listener() else showPending = true
        }

        /** The page's fragment listens for [show]. */
        fun setOnShow(listener: (() -> Unit)?) {
            onShow = listener
            if (listener != null && showPending) {
                showPending = false
                listener()
            }
        }
    }
}
