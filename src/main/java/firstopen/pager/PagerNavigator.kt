package firstopen.pager

import app.ads.AdHandle

/** What an onboarding page asks of the screen that pages through it. */
interface PagerNavigator {

    /** The page's next button: the next page, or the end of onboarding on the last one. */
    fun onNextClicked()

    /** Puts up the ad of the next ad page. */
    fun showPendingInterstitial()

    /** The native ad made for the page [children]. */
    fun getFragmentFor(children: PageChild): AdHandle?

    /** Where [children] stands among the pages. */
    fun indexOfChild(children: PageChild): Int

    fun next() = onNextClicked()
}
