package firstopen.pager

import app.ads.AdHandle

/** A page of the pager and the native ad made for it, if any. */
class PageHolder<T : PageItem>(private val item: T, private val ad: AdHandle? = null) {

    fun getItem(): T = item

    fun getAd(): AdHandle? = ad
}
