/*
 * Reports TTM events: tab tap, generate start, loading, result, save, share and the share-prompt
 * tap. Generate, result and save go through logEventWithParams with a string map. Share goes
 * through a Bundle, and the rest are bare event names.
 */
package app.analytics

import android.os.Bundle
import app.core.AnalyticsTracker

object TtmEvents {

    fun logTtmTabClick() {
        AnalyticsTracker.logEvent("tab_ttm_click")
    }

    fun logTtmAiResultSave(category: String?) {
        // A null category is sent as "none", so the key is always present. The generate and result
        // methods use the same fallback.
        AnalyticsTracker.logEventWithParams(
            "ttm_ai_result_save",
            mapOf("category" to (category ?: "none"))
        )
    }

    fun logTtmAiGenerateResult(category: String?) {
        AnalyticsTracker.logEventWithParams(
            "ttm_ai_generate_result",
            mapOf("category" to (category ?: "none"))
        )
    }

    fun logTtmSaveSuccessShare(shareType: String) {
        // This event builds its Bundle directly and calls logEventWithBundle instead of the
        // map-based method.
        AnalyticsTracker.logEventWithBundle(
            "ttm_save_success_share",
            Bundle().apply {
                putString("share_type", shareType)
            }
        )
    }

    fun logTtmAiGenerate(modelName: String, category: String?) {
        AnalyticsTracker.logEventWithParams(
            "ttm_ai_generate",
            mapOf("model" to modelName, "category" to (category ?: "none"))
        )
    }

    fun logTtmSharePromptClick() {
        AnalyticsTracker.logEvent("ttm_share_this_prompt_click")
    }

    fun logTtmAiGenerateLoading() {
        AnalyticsTracker.logEvent("ttm_ai_generate_loading")
    }

    /** A regenerate is logged as a new generate with the same model and style. */
    fun trackRegenerate(modelName: String, category: String?) = logTtmAiGenerate(modelName, category)
}
