package repository

import android.content.Context
import com.elrino.genius.data.model.DailyNotificationContent
import java.time.LocalDate
import notification.NotificationStore
import reminder.StyleData

/** What the scheduled notifications show: today's entry of the daily plan and the style it features. */
object ContentRepository {

    /**
     * Today's entry of the daily plan that Remote Config stored, matched by its day name
     * ("MONDAY", any case); null when the plan has no entry for today.
     */
    fun getDailyNotificationContent(context: Context): DailyNotificationContent? {
        val today = LocalDate.now().dayOfWeek.name
        return NotificationStore.getInstance().getDailyNotifications()
            .firstOrNull { it.dayOfWeek.equals(today, ignoreCase = true) }
    }

    /** The style a notification of [notificationType] features: the one saved for the daily notification. */
    fun pickStyle(notificationType: String): StyleData? =
        NotificationStore.getInstance().getSavedNotification()
}
