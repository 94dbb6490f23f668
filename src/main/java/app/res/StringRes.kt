package app.res

import app.R

/** String resources read by role. */
object StringRes {
    val app_name = R.string.app_name
    val errorMessage = R.string.error_message
    val download = R.string.download
    val report_sent = R.string.report_sent
    val cancel = R.string.cancel
    val confirm = R.string.confirm

    // enhance preview
    val ENHANCE_BUTTON_TEXT = R.string.enhance
    val ENHANCE_FAILED_TEXT = R.string.enhance_failed
    val REMOVE_ADS_TEXT = R.string.remove_ads

    // keyword view (text to image); keywordSuggestionCount takes the count (%d)
    val keywordTagEmpty = R.string.keyword_tag_empty
    val keywordSuggestionCount = R.string.keyword_suggestion_count
    val removeAllKeywordTitle = R.string.remove_all_keyword_title
    val removeAllKeywordMessage = R.string.remove_all_keyword_message
}
