package tracking

import app.core.AnalyticsTracker

/** Logs a press of the back button. */
object BackTracker {
    fun trackBack() {
        AnalyticsTracker.logEvent("back_click")
    }
}
