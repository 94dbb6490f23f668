/*
 * Sends outpaint-flow events to AnalyticsTracker: screen views and taps on generate, next,
 * download and share. Only the two generate-click methods carry a parameter. It is the ratio
 * string, stored unchanged under the "ratio" key. Every other method sends a bare event name.
 */
package app.analytics

import androidx.core.os.bundleOf
import app.core.AnalyticsTracker

object OutpaintEvents {

    fun logOutpaintPregenView() {
        AnalyticsTracker.logEvent("outpaint_pregen_view")
    }

    fun logOutpaintPregenGenerateClick(ratio: String) {
        AnalyticsTracker.logEventWithBundle(
            "outpaint_pregen_generate_click",
            bundleOf("ratio" to ratio)
        )
    }

    /**
     * This method also takes the ratio string as given, but it reports it under the
     * result_regen_generate_click event name.
     */
    fun logResultRegenGenerateClick(ratio: String) {
        AnalyticsTracker.logEventWithBundle(
            "result_regen_generate_click",
            bundleOf("ratio" to ratio)
        )
    }

    fun logOutpaintResultView() {
        AnalyticsTracker.logEvent("outpaint_result_view")
    }

    fun logOutpaintSaveSuccessView() {
        AnalyticsTracker.logEvent("outpaint_save_success_view")
    }

    fun logOutpaintResultDownloadStandardClick() {
        AnalyticsTracker.logEvent("outpaint_result_download_standard_click")
    }

    fun logOutpaintSelectPhotoNextClick() {
        AnalyticsTracker.logEvent("outpaint_select_photo_next_click")
    }

    fun logOutpaintSaveSuccessShare() {
        AnalyticsTracker.logEvent("outpaint_save_success_share")
    }
}
