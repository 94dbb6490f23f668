/*
 * Gathers string resource ids under Kotlin names, so callers write StringRes.name instead of
 * R.string.name. Each property holds only the Int id, and the text is read when a caller hands
 * that id to a Context, view or toast.
 */
package app.res

import app.R

/** String resources read by role. */
object StringRes {
    /**
     * General texts that several screens share.
     */
    val app_name = R.string.app_name
    val errorMessage = R.string.error_message
    val download = R.string.download
    val report_sent = R.string.report_sent
    val cancel = R.string.cancel
    val confirm = R.string.confirm
    /** The loading dialog's default text. */
    val loading = R.string.loading

    // enhance preview
    val ENHANCE_BUTTON_TEXT = R.string.enhance
    /**
     * These are the enhance preview's failure text and upsell label, beside its button text.
     */
    val ENHANCE_FAILED_TEXT = R.string.enhance_failed
    val REMOVE_ADS_TEXT = R.string.remove_ads

    // keyword view (text to image); keywordSuggestionCount takes the count (%d)
    val keywordTagEmpty = R.string.keyword_tag_empty
    val keywordSuggestionCount = R.string.keyword_suggestion_count
    /**
     * Title and message of the dialog that clears all keywords.
     */
    val removeAllKeywordTitle = R.string.remove_all_keyword_title
    val removeAllKeywordMessage = R.string.remove_all_keyword_message
    val saved_successfully = R.string.saved_successfully

    // AI tools list (com.elrino.genius.data.model.listAiTool)
    val photo_expand = R.string.photo_expand
    /**
     * One name per tool of that list.
     */
    val ai_enhance = R.string.ai_enhance
    val remove_object = R.string.remove_object
    val ai_avatar = R.string.ai_avatar
    val generative_fill = R.string.generative_fill
    val ai_animation = R.string.ai_animation

    // prompt box (PositivePrompt)
    val sensitive_word_alert = R.string.alert_sensitive_word

    // info popup of the advanced settings (InfoView)
    val infoTitle = R.string.info_title
    /**
     * One explanation per advanced setting, shown under infoTitle.
     */
    val promptInfo = R.string.info_prompt
    val guidanceInfo = R.string.info_guidance
    val stepInfo = R.string.info_step
    val strengthInfo = R.string.info_strength
    val seedInfo = R.string.info_seed

    // pre-generate screen
    val default_loading_text = R.string.default_loading_text
    val no_internet_connection = R.string.no_internet_connection
    /**
     * The save dialog's title, message and two buttons.
     */
    val save_dialog_title = R.string.save_dialog_title
    val save_dialog_message = R.string.save_dialog_message
    val save_dialog_positive = R.string.save_dialog_positive
    val save_dialog_negative = R.string.save_dialog_negative
    /**
     * Labels for downloading with premium or after an ad.
     */
    val download_premium = R.string.download_premium
    val download_with_ad = R.string.download_with_ad
    val save_success = R.string.save_success
    val save_failed = R.string.save_failed
    val prompt_copied = R.string.prompt_copied
    /**
     * Shown when sharing cannot start or its target app is absent.
     */
    val shareUnavailable = R.string.share_unavailable
    val facebookNotInstalled = R.string.facebook_not_installed
    val appNotInstalled = R.string.app_not_installed
}
