// Stand-in for the billing SDK's first-trial offer screen (com.elrino.billing, not served): only
// the list of places in the app where the SDK's paywall is switched on, read from the remote config
// value "paywall_placement" (comma-separated, e.g. "setting,home"); none while it is unset.
package trial

import android.app.Activity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class FirstTrialActivity : Activity() {
    companion object {
        @JvmStatic
        fun enabledPlacements(): List<String> =
            FirebaseRemoteConfig.getInstance().getString("paywall_placement")
                .split(',').map { it.trim() }.filter { it.isNotEmpty() }
    }
}
