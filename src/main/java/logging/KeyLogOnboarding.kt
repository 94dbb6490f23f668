package logging

import android.util.Log

/**
 * Log lines of the onboarding screens, one entry per kind of event.
 */
enum class KeyLogOnboarding(private val tag: String) {
    SHOW("OnboardingShow");

    fun log(message: String) {
        Log.d(tag, message)
    }
}
