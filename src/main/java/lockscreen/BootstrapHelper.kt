package lockscreen

import android.content.Context
import android.content.Intent
import com.elrino.genius.data.model.HourlyNotificationContent
import com.elrino.genius.notification.lockscreen.LockscreenWidgetActivity
import reminder.StyleData
import reminder.model.ReminderModel

/** Opens the daily reminder over the lock screen. */
object BootstrapHelper {

    /**
     * Starts LockscreenWidgetActivity for slot [indexInDay] of today's plan: [style]'s before and
     * after pictures with [content]'s reminder texts. Without a style nothing is shown.
     */
    fun showLockScreen(context: Context, style: StyleData?, content: HourlyNotificationContent, indexInDay: Int) {
        if (style == null) return
        val reminder = ReminderModel(
            styleId = style.styleId,
            title = content.reminder.title,
            description = content.reminder.description,
            thumbBefore = style.thumbBefore,
            thumbAfter = style.thumbAfter
        )
        val intent = Intent(context, LockscreenWidgetActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra("KEY_NOTIFICATION_TYPE", "NOTIFICATION_DAILY")
            putExtra("INDEX_NOTI_IN_DAY", indexInDay)
            putExtra("KEY_STYLE_OBJ", reminder)
        }
        context.startActivity(intent)
    }
}
