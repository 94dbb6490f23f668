package helper

import androidx.core.os.bundleOf
import app.core.AnalyticsTracker

/**
 * Events of the first-open flow (splash, language, onboarding pages): when a screen shows and how
 * long the user stayed on it.
 */
object Analytics {

    /** The same object, for callers that go through an instance. */
    val instance: Analytics
        get() = this

    fun splashStart() {
        AnalyticsTracker.logEvent("splash_start")
    }

    fun splashCreated() {
        AnalyticsTracker.logEvent("splash_created")
    }

    /** The splash is left after [durationMillis]. */
    fun splashDone(durationMillis: Long) {
        AnalyticsTracker.logEventWithBundle("splash_done", bundleOf("duration_ms" to durationMillis))
    }

    /** The splash interstitial showed [durationMillis] after the splash was created. */
    fun interSplashShown(durationMillis: Long) {
        AnalyticsTracker.logEventWithBundle("inter_splash_show", bundleOf("duration_ms" to durationMillis))
    }

    /** A first-open screen shows. */
    fun onScreenStart() {
        AnalyticsTracker.logEvent("onboarding_screen_view")
    }

    fun startScreenTimer() = onScreenStart()

    fun trackScreenShown() = onScreenStart()

    /** The user left a first-open screen after [durationMillis]. */
    fun onScreenStop(durationMillis: Long) {
        AnalyticsTracker.logEventWithBundle("onboarding_screen_time", bundleOf("duration_ms" to durationMillis))
    }

    fun logScreenDuration(durationMillis: Long) = onScreenStop(durationMillis)

    fun trackTimeSpent(durationMillis: Long) = onScreenStop(durationMillis)
}
