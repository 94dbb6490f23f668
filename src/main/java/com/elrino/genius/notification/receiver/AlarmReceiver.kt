/*
 * Handles scheduled notification alarms. onReceive must run loadExtras first, because loadExtras
 * copies the intent extras and the picked daily content and style into instance fields. onReceive
 * then reads those fields to build the system notification and to decide whether the lock screen
 * can be shown. Daily alarms always reschedule the next alarm, whether the device is online or
 * not.
 */
package com.elrino.genius.notification.receiver

import network.ConnectivityChecker
import app.core.AnalyticsTracker
import app.core.AppPreferences
import app.di.DrawableRes
import app.di.ResourceIdsSetThree
import bundles.BundleBuilder
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.elrino.genius.data.model.HourlyNotificationContent
import repository.ContentRepository
import lockscreen.BootstrapHelper
import notification2.NotificationHelper
import notification2.NotificationScheduler
import reminder.StyleData

/**
 * BroadcastReceiver for scheduled notifications.
 *
 * This receiver is responsible for two main actions:
 * 1. Displaying a system notification to the user.
 * 2. Initiating the display of the lock screen / reminder screen.
 *
 * It also handles re-scheduling the next notification for daily reminders.
 */
class AlarmReceiver : BroadcastReceiver() {

    /**
     * The defaults here match the fallbacks that loadExtras uses for these two keys.
     */
    private var notificationId: Int = 100008
    private var notificationType: String = "NOTIFICATION_DAILY"
    private var indexInDay: Int? = null

    /**
     * An early return leaves style, title and titleResId unassigned, so the notification is built
     * with whatever those fields already hold.
     */
    private fun loadExtras(context: Context, bundle: Bundle) {
        // When the extra is missing, the current field value is kept.
        channel = bundle.getString("KEY_CHANNEL_NAME") ?: channel
        description = bundle.getString("KEY_NOTIFICATION_DESC") ?: description
        notificationId = bundle.getInt("KEY_NOTIFICATION_ID", 100008)
        notificationType = bundle.getString("KEY_NOTIFICATION_TYPE", "NOTIFICATION_DAILY")
        // Bundle.getInt returns 0 for a missing key, so after this line indexInDay is non-null.
        indexInDay = bundle.getInt("KEY_INDEX_NOTIFY_IN_DAY")
        Log.d(
            TAG,
            "onReceive: channel: $channel, des: $description, notificationId $notificationId, notificationType $notificationType"
        )

        // The returns inside this branch leave the whole function, so style is not assigned on
        // those paths.
        style = if (notificationType == "NOTIFICATION_DAILY") {

            val dailyNotificationContent = ContentRepository.getDailyNotificationContent(context)
            if (dailyNotificationContent == null) {
                return
            }

            val currentIndex = indexInDay ?: return
            // For example, with three content entries, index 3 or more logs and returns before
            // content or style is set.
            if (currentIndex >= dailyNotificationContent.content.size) {
                Log.i(TAG, "onReceive: out of notification index in day")
                return
            }

            content = dailyNotificationContent.content[indexInDay!!]
            // The style picked for this type becomes the value assigned to style.
            ContentRepository.pickStyle(notificationType)
        } else {
            null
        }
        Log.i(TAG, "initDataForNotification: picked style : $style")

        title = context.getString(ResourceIdsSetThree.notificationTitle)
        AnalyticsTracker.initialize(context)
        // Any type not listed here, including NOTIFICATION_DAILY, falls back to iconDownload.
        titleResId = when (notificationType) {
            "NOTIFICATION_DOWNLOAD" -> DrawableRes.iconDownload

            "NOTIFICATION_SUBSCRIPTION_FIRST_VIEW" -> DrawableRes.iconSubscriptionFirstView

            "NOTIFICATION_RESTORE_GENERATE_TIMES" -> DrawableRes.iconRestoreGenerateTimes

            "NOTIFICATION_TWO_DAYS" -> DrawableRes.iconTwoDays

            else -> DrawableRes.iconDownload
        }
    }

    /**
     * Filled from the notification title string resource in loadExtras.
     */
    private var title: String? = null
    private var description: String = "description"
    private var titleResId: Int? = null
    private var channel: String = "chanel"
    /**
     * Set only for daily alarms whose index falls inside the day's content list.
     */
    private var content: HourlyNotificationContent? = null
    private var style: StyleData? = null

    companion object {
        private const val TAG = "AlarmReceiver"
    }

    /**
     * A null intent or a missing extras bundle ends here, without scheduling the next alarm.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        Log.d(TAG, "AlarmReceiver - onReceive: ")
        val extras = intent?.extras ?: return
        // When offline, loadExtras, the notification and the lock screen are skipped, but a daily
        // alarm still schedules the next one.
        if (context != null && ConnectivityChecker.isConnected(context)) {
            loadExtras(context, extras)
            val appPreferences = AppPreferences.instance
            // The notification preference gates only the system notification. The lock screen
            // check and the rescheduling below still run.
            if (appPreferences.isNotification) {
                AnalyticsTracker.logNotiReceivedToday()
                Log.i(TAG, "onReceive: notificationType $notificationType")
                // withTitle is called twice, first with the resource string and then with the
                // content's notification text, which is null for non-daily alarms. The outgoing
                // extras carry the index under INDEX_NOTI_IN_DAY, not under the key it was read
                // from.
                NotificationHelper(context)
                    .withTitle(title)
                    .withNotificationType(notificationType)
                    .withStyleData(style)
                    .withTitle(content?.notification)
                    .withIconResId(titleResId)
                    .withExtras(
                        BundleBuilder.build(
                            "INDEX_NOTI_IN_DAY" to indexInDay,
                            "KEY_NOTIFICATION_ID" to notificationId,
                            "KEY_NOTIFICATION_TYPE" to notificationType
                        )
                    )
                    .createChannel(channel, description)
                    .show()
            }
            // The lock screen needs all three of the index, the content and the style. The
            // non-null assertions below rely on this check.
            var isDataAvailable = indexInDay != null
            isDataAvailable = isDataAvailable && content != null
            isDataAvailable = isDataAvailable && style != null
            Log.i(
                TAG,
                "onReceive: is content for lock screen available $isDataAvailable"
            )
            if (appPreferences.isReminder && notificationType == "NOTIFICATION_DAILY" && isDataAvailable) {
                Log.i(
                    TAG,
                    "onReceive: send lock screen"
                )
                AnalyticsTracker.logReminderReceivedToday()
                BootstrapHelper.showLockScreen(
                    context,
                    style,
                    content!!,
                    indexInDay!!
                )
            }
            // Rescheduling ignores both preferences, so the daily chain continues even when
            // notifications and reminders are turned off.
            if (notificationType == "NOTIFICATION_DAILY") {
                NotificationScheduler.getInstance(context)
                    .scheduleNext()
            }
        } else if (context != null && extras.getString("KEY_NOTIFICATION_TYPE", "NOTIFICATION_DAILY") == "NOTIFICATION_DAILY") {
            // loadExtras did not run on this path, so the type is read straight from the extras,
            // and a missing type counts as daily.
            NotificationScheduler.getInstance(context).scheduleNext()
        }
    }
}
