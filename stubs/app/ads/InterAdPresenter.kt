// Stand-in for the ad wrapper SDK's full-screen native presenter: it loads the native ad of the
// request and shows it over the activity, giving up after the timeout. No callback is taken, and
// the stand-in never fills, so nothing is put on screen.
package app.ads

import android.app.Activity

class InterAdPresenter private constructor() {

    fun show(activity: Activity, adRequest: AdRequest, timeout: Int) {
        if (!adRequest.canShowAds) return
        AdLogger.log("InterAdPresenter", "native ${adRequest.adUnitId}: no fill")
    }

    companion object {
        private val instance = InterAdPresenter()

        @JvmStatic
        fun getInstance(): InterAdPresenter = instance
    }
}
