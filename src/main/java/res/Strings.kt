package res

import app.R

/** String resources read by role. */
object Strings {
    val generateError = R.string.generate_error
    val networkError = R.string.network_error
    val notification_download_action = R.string.notification_download_action
    val notification_download_description = R.string.notification_download_description
    val notification_download_title = R.string.notification_download_title
    val notification_first_view_action = R.string.notification_first_view_action
    val notification_first_view_description = R.string.notification_first_view_description
    val notification_first_view_title = R.string.notification_first_view_title
    val notification_restore_generate_times_action = R.string.notification_restore_generate_times_action
    val notification_restore_generate_times_description = R.string.notification_restore_generate_times_description
    val notification_restore_generate_times_title = R.string.notification_restore_generate_times_title
    val notification_subscription_action = R.string.notification_subscription_action
    val notification_subscription_continue_description = R.string.notification_subscription_continue_description
    val notification_subscription_continue_title = R.string.notification_subscription_continue_title
    val notification_subscription_expire_description = R.string.notification_subscription_expire_description
    val notification_subscription_expire_title = R.string.notification_subscription_expire_title
    val notification_subscription_fail_description = R.string.notification_subscription_fail_description
    val notification_subscription_fail_title = R.string.notification_subscription_fail_title
    val notification_two_days_action = R.string.notification_two_days_action
    val notification_two_days_description = R.string.notification_two_days_description
    val notification_two_days_title = R.string.notification_two_days_title
}
