package adcallback

import app.ads.AdLoadResult

/** Hears a banner ad load; override the outcomes you need, the others do nothing. */
open class AdListenerAdapter {

    open fun onAdLoaded(result: AdLoadResult) {}

    open fun onAdFailedToLoad() {}
}
