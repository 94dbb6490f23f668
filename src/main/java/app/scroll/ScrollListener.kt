package app.scroll

/**
 * Scrolling of a home tab's content, told to the home screen so that it can move its bars:
 * scrolling down hides the bottom bar, scrolling up or reaching the top brings it back.
 */
interface ScrollListener {

    /** The content scrolled down: the bottom bar slides away. */
    fun onLoadingHidden()

    /** The content is back at its top: the bottom bar is shown at once. */
    fun onVisibleShown()

    /** The content scrolled up but not to its top: the bottom bar returns. */
    fun onVisibleHidden()

    /** The bottom bar must slide away at once (e.g. an ad took the screen). */
    fun onAdStateChanged()
}
