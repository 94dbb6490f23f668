/*
 * Builds and sends result-screen events, combining a style's fields with the current AppSettings
 * session (category, ratio) and the style medium from StyleMediumProvider. Ratio values become
 * labels through AnalyticsTracker.getRatioLabel. The style-click event fills its Bundle by hand
 * and leaves missing values out. The other two use bundleOf and pass missing values as nulls.
 */
package app.analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import app.core.AnalyticsTracker
import settings.AppSettings
import app.settings.StyleMediumProvider
import com.main.coreai.model.StyleModel

object ResultEvents {

    fun logAiResultStyleClick(styleModel: StyleModel) {
        val stylePosition = Bundle()
        stylePosition.putString("template_name", styleModel.name)
        val sessionStore = AppSettings
        // category_name is added only when the session has a category, so the key is absent, not
        // null, otherwise; category() is read a second time to get the name.
        if (sessionStore.current().category() != null) {
            stylePosition.putString("category_name", sessionStore.current().category()?.name)
        }
        val styleMedium = StyleMediumProvider.getStyleMedium()
        // style_medium is left out in the same way when the provider returns null.
        if (styleMedium != null) {
            stylePosition.putInt("style_medium", styleMedium)
        }
        stylePosition.putString("style", styleModel.cmsStyleName)
        // Only a type of exactly "free" gives "no"; any other value, such as "pro", gives "yes".
        stylePosition.putString("sub_template", if (styleModel.type == "free") "no" else "yes")
        AnalyticsTracker.logEventWithBundle("ai_result_style_click", stylePosition)
    }

    fun logResultSuccessView(templateName: String, styleName: String, isPremiumStyle: Boolean) {
        val currentSession = AppSettings.current()
        val cmsCategory = currentSession.category()
        val categoryName = cmsCategory?.name
        val stylePosition = if (isPremiumStyle) "yes" else "no"
        val tracker = AnalyticsTracker
        val styleMedium = StyleMediumProvider.getStyleMedium()
        // Here a missing category or style medium is still written, as a null value under its key.
        // ratio_size reads the session a second time.
        tracker.logEventWithBundle(
            "result_success_view",
            bundleOf(
                "template_name" to templateName,
                "style_name" to styleName,
                "category_name" to categoryName,
                "sub_style" to stylePosition,
                "ratio_size" to tracker.getRatioLabel(AppSettings.current().ratio()),
                "style_position" to styleMedium
            )
        )
    }

    /**
     * The caller supplies the event name, so several result events share one parameter set. The
     * style name fills both template_name and style_name, and fail_code stays null unless given.
     */
    fun logStyleEvent(styleModel: StyleModel, eventName: String, failCode: Int? = null) {
        val currentSession = AppSettings
        val cmsCategory = currentSession.current().category()
        val categoryName = cmsCategory?.name
        val subStyle = if (styleModel.isPremiumStyle) "yes" else "no"
        val ratioSize = AnalyticsTracker.getRatioLabel(currentSession.current().ratio())
        val styleMedium = StyleMediumProvider.getStyleMedium()
        AnalyticsTracker.logEventWithBundle(
            eventName,
            bundleOf(
                "template_name" to styleModel.name,
                "style_name" to styleModel.name,
                "category_name" to categoryName,
                "sub_style" to subStyle,
                "ratio_size" to ratioSize,
                "style_position" to styleMedium,
                "fail_code" to failCode
            )
        )
    }
}
