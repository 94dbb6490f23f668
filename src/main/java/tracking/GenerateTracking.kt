package tracking

import app.core.AnalyticsTracker
import com.main.coreai.model.RatioEnum
import com.main.coreai.model.StyleModel

/** Logs the parameters a generation starts with: the style, the ratio id and the ratio. */
object GenerateTracking {
    fun trackGenerate(style: StyleModel, ratioId: String, ratio: RatioEnum) {
        AnalyticsTracker.logEventWithParams(
            "generate_params",
            mapOf(
                "style" to (style.name ?: ""),
                "ratio_id" to ratioId,
                "ratio" to ratio.toString(),
            )
        )
    }
}
