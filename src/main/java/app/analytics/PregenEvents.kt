/*
 * Reports a generate tap on the pre-generation screen. The event combines the chosen style, its
 * position and the selected ratio with the category of the current AppSettings session in one
 * parameter bundle.
 */
package app.analytics

import androidx.core.os.bundleOf
import app.core.AnalyticsTracker
import settings.AppSettings
import com.main.coreai.model.RatioEnum
import com.main.coreai.model.StyleModel

object PregenEvents {

    fun logPregenGenerateClick(selectedStyle: StyleModel, styleMedium: Int, ratioSize: RatioEnum) {
        // Maps the ratio enum to the label sent as "ratio". For example, RATIO_4_5 becomes "4_5",
        // and any enum value not listed here is reported as "free".
        val ratio = when (ratioSize) {
            RatioEnum.RATIO_1_1 -> "1_1"
            RatioEnum.RATIO_4_5 -> "4_5"
            RatioEnum.RATIO_9_16 -> "9_16"
            RatioEnum.RATIO_16_9 -> "16_9"
            RatioEnum.RATIO_2_3 -> "2_3"
            else -> "free"
        }
        val currentSession = AppSettings.current()
        val cmsCategory = currentSession.category()
        val categoryName = cmsCategory?.name
        // bundleOf keeps each value's type: style_position is an Int, secret_style a Boolean, and
        // category_name may be null when the session has no category.
        AnalyticsTracker.logEventWithBundle(
            "pregen_generate_click",
            bundleOf(
                "style_name" to selectedStyle.name,
                "category_name" to categoryName,
                "sub_style" to (if (selectedStyle.isPremiumStyle) "yes" else "no"),
                "style_position" to styleMedium,
                "secret_style" to selectedStyle.isSecretStyle,
                "ratio" to ratio
            )
        )
    }
}
