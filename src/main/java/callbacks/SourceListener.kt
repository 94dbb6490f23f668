package callbacks

/** Swipes between the home tabs, and the request to leave home for the main screen. */
interface SourceListener {

    /** A swipe towards the next tab; [hasSwipedChild] tells whether a nested pager took it. */
    fun onSwipeNext(hasSwipedChild: Boolean, direction: String)

    fun onSwipePrevious(hasSwipedChild: Boolean, direction: String)

    fun onReset()

    fun onOpenMain()
}
