/*
 * Sends fixed, parameterless remove-object events to AnalyticsTracker, one per step: home tap,
 * photo picker view and next tap, loading view, generation success, save-success view and share
 * tap. Nothing is stored between calls.
 */
package app.analytics

import app.core.AnalyticsTracker

object RemoveObjectEvents {

    fun logRemoveHomeClick() {
        AnalyticsTracker.logEvent("remove_home_click")
    }

    fun logRemoveChoosePhotoView() {
        AnalyticsTracker.logEvent("remove_choose_photo_view")
    }

    fun logRemoveChoosePhotoClickNext() {
        AnalyticsTracker.logEvent("remove_choose_photo_click_next")
    }

    fun logRemoveLoadingView() {
        AnalyticsTracker.logEvent("remove_loading_view")
    }

    fun logRemoveObjectGenerateSuccess() {
        AnalyticsTracker.logEvent("remove_object_generate_success")
    }

    fun logRemoveObjectSaveSuccessView() {
        AnalyticsTracker.logEvent("remove_object_save_success_view")
    }

    fun logRemoveObjectShareClick() {
        AnalyticsTracker.logEvent("remove_object_share_click")
    }
}
