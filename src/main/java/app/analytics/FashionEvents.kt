/*
 * Sends one of two fixed tutorial-step events to AnalyticsTracker, with no parameters.
 */
package app.analytics

import app.core.AnalyticsTracker

object FashionEvents {

    fun logFashionTutorialPass1() {
        AnalyticsTracker.logEvent("fashion_tutorial_pass_1")
    }

    fun logFashionTutorialPass2() {
        AnalyticsTracker.logEvent("fashion_tutorial_pass_2")
    }
}
