package alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.elrino.genius.notification.receiver.CmpAlarmReceiver
import java.util.Calendar

/**
 * Sets the consent reminder alarms that [CmpAlarmReceiver] handles: the notification or the
 * lock-screen card at the next [hour]:[minute]:[second] (tomorrow once today's has passed). The
 * alarm carries its time, so the receiver sets the next day's at the same time.
 */
class DailyAlarmScheduler(context: Context) {

    private val context = context.applicationContext
    private val alarmManager = this.context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    fun scheduleNotification(hour: Int, minute: Int, second: Int) =
        schedule(REQUEST_NOTIFICATION, true, hour, minute, second)

    fun scheduleLockScreen(hour: Int, minute: Int, second: Int) =
        schedule(REQUEST_LOCK_SCREEN, false, hour, minute, second)

    private fun schedule(requestCode: Int, isNotification: Boolean, hour: Int, minute: Int, second: Int) {
        val now = Calendar.getInstance()
        val at = (now.clone() as Calendar).apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, second)
            set(Calendar.MILLISECOND, 0)
            if (!after(now)) add(Calendar.DAY_OF_YEAR, 1)
        }
        val intent = Intent(context, CmpAlarmReceiver::class.java).apply {
            putExtra("is_notification", isNotification)
            putExtra("is_notification_daily", true)
            putExtra("hour", hour)
            putExtra("minute", minute)
            putExtra("second", second)
        }
        val pendingIntent = PendingIntent.getBroadcast(
            context, requestCode, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, at.timeInMillis, pendingIntent)
    }

    companion object {
        private const val REQUEST_NOTIFICATION = 20001
        private const val REQUEST_LOCK_SCREEN = 20002
    }
}
