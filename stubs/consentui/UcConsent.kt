// Stand-in for the consent SDK's entry point (consent UI library, not served): it keeps the
// settings and shows no consent form, as no consent service is reachable.
package consentui

import android.content.Context
import android.util.Log
import consent.ConsentUiConfig

object UcConsent {
    private var config: ConsentUiConfig? = null

    fun setup(context: Context, config: ConsentUiConfig) {
        this.config = config
        Log.i("UcConsent", "consent UI set up (enabled=${config.isEnabled}); no form to show")
    }
}
