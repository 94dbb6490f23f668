/*
 * Handles a scheduled alarm broadcast. It copies the intent extras into the receiver's fields
 * through prepareNotificationData, then posts a notification, may show a lock-screen notice, and
 * for daily alarms schedules the next one. onReceive needs prepareNotificationData to run first,
 * because the builder and the lock-screen check read the fields it fills. Each AdsConfig switch
 * gates only its own output. Scheduling the next daily alarm runs whatever those switches say, and
 * also when there is no network, so the daily chain continues even when nothing is shown.
 */
package com.elrino.artimindchatbox.notification.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.core.os.bundleOf
import com.elrino.genius.data.model.HourlyNotificationContent
import core.AdsConfig
import core.Analytics
import lockscreen.LockScreenNotifier
import notification.DailyNotificationScheduler
import notification.NotificationBuilder
import repository.ContentRepository
import app.R
import styles.NotificationStyle
import utils.NetworkChecker

class AlarmReceiver : BroadcastReceiver() {

    /**
     * Defaults for when the extras lack a channel name or description. prepareNotificationData
     * overwrites these fields from each broadcast's bundle.
     */
    private var channelName: String = "chanel"
    private var description: String = "description"
    private var notificationId: Int = 100008
    private var notificationType: String = "NOTIFICATION_DAILY"

    /**
     * Position of this alarm within the day's list of daily contents. It selects which entry of
     * getDailyNotificationContent is shown.
     */
    private var indexInDay: Int? = null

    private var title: String? = null
    private var titleRes: Int? = null
    private var style: NotificationStyle? = null
    private var hourlyContent: HourlyNotificationContent? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        Log.d(TAG, "AlarmReceiver - onReceive: ")
        if (intent == null) return
        val extras = intent.extras
        // Without extras or a context, nothing is shown and the next daily notification is not
        // scheduled either. Without a network connection nothing is shown, but the daily chain goes on.
        if (extras == null || context == null) return
        if (!NetworkChecker.isNetworkAvailable(context)) {
            // The type is read straight from extras here because prepareNotificationData has not
            // run yet. A missing type counts as daily.
            if (extras.getString("KEY_NOTIFICATION_TYPE", "NOTIFICATION_DAILY") == "NOTIFICATION_DAILY") {
                DailyNotificationScheduler.Companion.getInstance(context).scheduleNextNotification()
            }
            return
        }
        prepareNotificationData(context, extras)
        if (AdsConfig.getInstance().isNotificationEnabled()) {
            Analytics.logNotificationSent()
            Log.i(TAG, "onReceive: notificationType $notificationType")
            NotificationBuilder(context)
                .setTitle(title)
                .setNotificationType(notificationType)
                .setStyle(style)
                .setContent(hourlyContent?.notification)
                .setIcon(titleRes)
                .setExtras(
                    bundleOf(
                        "INDEX_NOTI_IN_DAY" to indexInDay,
                        "KEY_NOTIFICATION_ID" to notificationId,
                        "KEY_NOTIFICATION_TYPE" to notificationType,
                    )
                )
                .setChannel(channelName, description)
                .show()
        }
        // True once the daily branch of prepareNotificationData has stored content and picked a
        // style. For any other type, style is reset to null, so this is false.
        val isHasContentForLockScreen =
            indexInDay != null && hourlyContent != null && style != null
        Log.i(TAG, "onReceive: is content for lock screen available $isHasContentForLockScreen")
        if (AdsConfig.getInstance().isLockScreenEnabled() && notificationType == "NOTIFICATION_DAILY"
            && isHasContentForLockScreen
        ) {
            Log.i(TAG, "onReceive: send lock screen")
            Analytics.logLockScreenSent()
            // The !! operators rest on the isHasContentForLockScreen check above. These are
            // mutable properties, so Kotlin cannot smart-cast them.
            LockScreenNotifier.show(context, style, hourlyContent!!, indexInDay!!)
        }
        if (notificationType == "NOTIFICATION_DAILY") {
            DailyNotificationScheduler.Companion.getInstance(context).scheduleNextNotification()
        }
    }

    private fun prepareNotificationData(context: Context, bundle: Bundle) {
        channelName = bundle.getString("KEY_CHANNEL_NAME") ?: channelName
        description = bundle.getString("KEY_NOTIFICATION_DESC") ?: description
        // Bundle.getInt returns the given default 100008 when the key is missing.
        notificationId = bundle.getInt("KEY_NOTIFICATION_ID", 100008)
        notificationType =
            bundle.getString("KEY_NOTIFICATION_TYPE", "NOTIFICATION_DAILY")
        // getInt without a default returns 0 for a missing key. So indexInDay is never null here,
        // and an absent index selects the first entry.
        indexInDay =
            bundle.getInt("KEY_INDEX_NOTIFY_IN_DAY")
        Log.d(
            TAG,
            "onReceive: channel: $channelName, des: $description, notificationId $notificationId, notificationType $notificationType"
        )
        var pickedStyle: NotificationStyle? = null
        if (notificationType == "NOTIFICATION_DAILY") {
            // These returns skip setting style, title, titleRes and Analytics.initialize.
            // onReceive still builds a notification with whatever those fields held, and
            // hourlyContent stays unset for the lock-screen check.
            val content = ContentRepository.getDailyNotificationContent(context) ?: return
            val indexWithInDay = indexInDay ?: return
            // Example: with 4 entries, indices 0 to 3 are shown and index 4 ends here.
            if (indexWithInDay >= content.content.size) {
                Log.i(TAG, "onReceive: out of notification index in day")
                return
            }
            hourlyContent = content.content.get(indexWithInDay)
            pickedStyle =
                ContentRepository.pickStyle(notificationType)
        }
        // Non-daily types leave pickedStyle null, so they never get a style or lock-screen
        // content.
        style = pickedStyle
        Log.i(TAG, "initDataForNotification: picked style : $pickedStyle")
        title = context.getString(R.string.notification_title)
        // When reached, this runs before onReceive calls Analytics.logNotificationSent.
        Analytics.initialize(context)
        // Selects the small icon by type. NOTIFICATION_DOWNLOAD and any unknown type share
        // ic_notification.
        titleRes = when (notificationType) {
            "NOTIFICATION_DOWNLOAD" -> R.drawable.ic_notification
            "NOTIFICATION_TWO_DAYS" -> R.drawable.ic_notification_two_days
            "NOTIFICATION_RESTORE_GENERATE_TIMES" -> R.drawable.ic_notification_restore_generate_times
            "NOTIFICATION_SUBSCRIPTION_FIRST_VIEW" -> R.drawable.ic_notification_subscription
            else -> R.drawable.ic_notification
        }
    }

    companion object {
        private const val TAG = "AlarmReceiver"
    }
}
