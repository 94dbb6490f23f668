/*
 * Sends fixed, parameterless enhance-flow events to AnalyticsTracker, one method per step:
 * pre-generation view, generate tap, result view, save-success view and share. No state is kept,
 * so the reported order is whatever order callers use.
 */
package app.analytics

import app.core.AnalyticsTracker

object EnhanceEvents {

    fun logEnhancePregenView() {
        AnalyticsTracker.logEvent("enhance_pregen_view")
    }

    fun logEnhancePregenGenerateClick() {
        AnalyticsTracker.logEvent("enhance_pregen_generate_click")
    }

    fun logEnhanceResultView() {
        AnalyticsTracker.logEvent("enhance_result_view")
    }

    fun logEnhanceSaveSuccessView() {
        AnalyticsTracker.logEvent("enhance_save_success_view")
    }

    fun logEnhanceSaveSuccessShare() {
        AnalyticsTracker.logEvent("enhance_save_success_share")
    }
}
