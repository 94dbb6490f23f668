/*
 * Sends style-related events, from pre-generation back taps, preview views and tab taps to save,
 * create-more and share actions. Most style events start from
 * AnalyticsTracker.buildStyleEventParams, which returns a Bundle of base style parameters, and
 * then add their own keys before logging. The video save view takes its style from the current
 * AppSettings session, not from the caller.
 */
package app.analytics

import androidx.core.os.bundleOf
import app.core.AnalyticsTracker
import settings.AppSettings
import com.main.coreai.model.StyleModel

object StyleEvents {

    fun logPregenBackClick() {
        AnalyticsTracker.logEvent("pregen_back_click")
    }

    fun logSavePhotoCreateMore(styleModel: StyleModel, styleMedium: Int) {
        val instance = AnalyticsTracker
        // style_position and a fixed category_name of "Trending" are added to the base bundle.
        // putString replaces any category_name the base bundle already holds.
        val bundle = instance.buildStyleEventParams(styleModel)
        bundle.putInt("style_position", styleMedium)
        bundle.putString("category_name", "Trending")
        instance.logEventWithBundle("save_photo_create_more", bundle)
    }

    fun logSavePhotoMoreStyleClick(styleModel: StyleModel, styleMedium: Int) {
        val instance = AnalyticsTracker
        val bundle = instance.buildStyleEventParams(styleModel)
        // Unlike the create-more event, this one keeps whatever category the base bundle provides.
        bundle.putInt("style_position", styleMedium)
        instance.logEventWithBundle("save_photo_more_style_click", bundle)
    }

    fun logPreviewStyleNextClick() {
        AnalyticsTracker.logEvent("preview_style_next_click")
    }

    fun logTabAlleDorClick() {
        AnalyticsTracker.logEvent("tab_ai_art_click")
    }

    /**
     * This event name differs from logArtPreviewStyleBtnClick ("alledor" vs "ai_art"), so the two
     * are reported as separate events.
     */
    fun logAlleDorPreviewStyleBtnClick(styleName: String) {
        AnalyticsTracker.logEventWithBundle(
            "alledor_preview_style_btn_click",
            bundleOf("style_name" to styleName)
        )
    }

    /**
     * styleName may be null, and bundleOf then stores a null value under style_name.
     */
    fun logArtPreviewStyleBtnClick(styleName: String?) {
        AnalyticsTracker.logEventWithBundle(
            "ai_art_preview_style_btn_click",
            bundleOf("style_name" to styleName)
        )
    }

    fun logSavePhotoSuccessfullyShare(styleModel: StyleModel, shareType: String) {
        val instance = AnalyticsTracker
        val bundle = instance.buildStyleEventParams(styleModel)
        // share_type is the only key added to the base style bundle.
        bundle.putString("share_type", shareType)
        instance.logEventWithBundle("save_photo_successfully_share", bundle)
    }

    fun logVideoSaveSuccessfullyShare(styleModel: StyleModel, shareType: String, videoName: String?) {
        val instance = AnalyticsTracker
        val bundle = instance.buildStyleEventParams(styleModel)
        bundle.putString("share_type", shareType)
        // videoName may be null; putString stores the null under video_name.
        bundle.putString("video_name", videoName)
        instance.logEventWithBundle("video_save_successfully_share", bundle)
    }

    fun logPreviewStyleView() {
        AnalyticsTracker.logEvent("preview_style_view")
    }

    /**
     * Reads the style from the session instead of taking a parameter.
     */
    fun logVideoSaveSuccessfullyView(videoName: String?) {
        val instance = AnalyticsTracker
        val selectedStyle = AppSettings.current().style()
        // With no selected style in the session, no event is sent.
        selectedStyle?.let {
            val bundle = instance.buildStyleEventParams(it)
            bundle.putString("video_name", videoName)
            instance.logEventWithBundle("video_save_successfully_view", bundle)
        }
    }
}
