package app.config

/** Receives an ad's user events; override the ones you track. */
open class AdEventListener {

    open fun onAdClicked() {
    }

    open fun onAdImpression() {
    }
}
