/*
 * Reports a tap on the home banner button with the tapped style's name, whether the style is
 * premium, and the category of the current AppSettings session.
 */
package app.analytics

import androidx.core.os.bundleOf
import app.core.AnalyticsTracker
import settings.AppSettings
import com.main.coreai.model.StyleModel

object HomeBannerEvents {

    fun logHomeBannerBtnClick(style: StyleModel) {
        val subStyle = if (style.isPremiumStyle) "yes" else "no"
        val currentSession = AppSettings.current()
        val cmsCategory = currentSession.category()
        // categoryLabel is null when the session has no category, and bundleOf then stores a null
        // value under category_name.
        val categoryLabel = cmsCategory?.name
        AnalyticsTracker.logEventWithBundle(
            "home_banner_btn_click",
            bundleOf(
                "style_name" to style.name,
                "sub_style" to subStyle,
                "category_name" to categoryLabel
            )
        )
    }
}
