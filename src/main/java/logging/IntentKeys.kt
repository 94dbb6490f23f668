package logging

import android.util.Log

/**
 * Screen log of the onboarding pages ("<page> is showing").
 */
object IntentKeys {
    object DeepLinkKey {
        fun logEvent(message: String) {
            Log.d("Onboarding", message)
        }
    }
}
