/*
 * Reports a two-stage consent request, with a view event and a click event for each stage. Each of
 * the four methods first writes a debug line to logcat under one shared tag, then sends a fixed
 * event name with no parameters to AnalyticsTracker. Callers pick the method that matches the
 * stage on screen.
 */
package app.analytics

import android.util.Log
import app.core.AnalyticsTracker

object ConsentEvents {

    private const val TAG = "CmpEventUtils"

    fun logRequestConsentFirstView() {
        Log.d(TAG, "logEventRequestConsentFirstView: ")
        AnalyticsTracker.logEvent("request_consent_first_view")
    }

    fun logRequestConsentFirstClick() {
        Log.d(TAG, "logEventRequestConsentFirstClick: ")
        AnalyticsTracker.logEvent("request_consent_first_click")
    }

    fun logRequestConsentSecondView() {
        Log.d(TAG, "logEventRequestConsentSecondView: ")
        AnalyticsTracker.logEvent("request_consent_second_view")
    }

    fun logRequestConsentSecondClick() {
        Log.d(TAG, "logEventRequestConsentSecondClick: ")
        AnalyticsTracker.logEvent("request_consent_second_click")
    }
}
