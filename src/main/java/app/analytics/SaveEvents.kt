/*
 * Sends save-flow events to AnalyticsTracker. Back taps are bare event names. The generic
 * save-success event takes its style from the current AppSettings session and its style medium
 * from StyleMediumProvider. The fashion event instead receives all its values from the caller and
 * logs them to logcat first.
 */
package app.analytics

import android.util.Log
import androidx.core.os.bundleOf
import app.core.AnalyticsTracker
import settings.AppSettings
import app.settings.StyleMediumProvider

object SaveEvents {

    private const val TAG = "SaveSuccessfullyEvent"

    fun logSavePhotoBackClick() {
        AnalyticsTracker.logEvent("save_photo_back_click")
    }

    fun logSaveSuccessBackClick() {
        AnalyticsTracker.logEvent("save_photo_back_click")
    }

    /**
     * The event name comes from the caller, so each save-success screen reuses these four
     * parameters.
     */
    fun logSaveSuccessEvent(eventName: String) {
        val currentSession = AppSettings
        // Nothing is sent when the session has no selected style. The category may still be null
        // and is then stored as a null value.
        currentSession.current().style()?.let { selectedStyle ->
            val category = currentSession.current().category()
            val categoryName = category?.name
            val subStyle = if (selectedStyle.isPremiumStyle) "yes" else "no"
            val styleMedium = StyleMediumProvider.getStyleMedium()
            val instance = AnalyticsTracker
            instance.logEventWithBundle(
                eventName,
                bundleOf(
                    "category_name" to categoryName,
                    "style_name" to selectedStyle.name,
                    "sub_style" to subStyle,
                    "style_position" to styleMedium
                )
            )
        }
    }

    fun logFashionSaveSuccessView(categoryName: String, isSubStyle: Boolean, isConceptMode: Boolean) {
        // The three inputs are written to logcat at info level before the event is sent.
        Log.i(
            TAG,
            "logEventFashionSaveSuccessView: categoryName: " + categoryName +
                ", isSubStyle " + isSubStyle +
                ", isConcept " + isConceptMode
        )
        // isSubStyle becomes "yes" or "no", and isConceptMode selects a fashion_type of "concept"
        // or "single".
        AnalyticsTracker.logEventWithBundle(
            "fashion_save_success_view",
            bundleOf(
                "category_name" to categoryName,
                "sub_style" to (if (isSubStyle) "yes" else "no"),
                "fashion_type" to (if (isConceptMode) "concept" else "single")
            )
        )
    }
}
