// Stand-in for the ad wrapper SDK's start-up config: the values the app hands to
// AdService.initialize. Only held; the stand-in SDK contacts no ad network.
package adsconfig

import android.content.Context

class AdManager(
    val context: Context,
    val appKey: String,
    val mediationType: Int,
    val environment: String
) {
    private var adUnitId = ""
    private var appOpenAdUnitId = ""
    private var consentSettings: AdConsentSettings? = null
    private var enabled = false
    private var adSettings: AdSettings? = null

    fun setAdUnitId(id: String) {
        adUnitId = id
    }

    fun setAppOpenAdUnitId(id: String) {
        appOpenAdUnitId = id
    }

    fun setConsentSettings(settings: AdConsentSettings) {
        consentSettings = settings
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun setAdSettings(settings: AdSettings) {
        adSettings = settings
    }
}
