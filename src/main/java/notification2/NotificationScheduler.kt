package notification2

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.elrino.genius.notification.receiver.AlarmReceiver
import java.util.Calendar
import reminder.defaultTriggerTimes

/**
 * Sets the alarms that post the app's notifications: [AlarmReceiver] posts the notification of
 * the type it is given. The daily style notification comes at the next of the day's trigger times
 * (9:00, 12:30, 19:30) and sets the one after it when it fires; the two-day reminder comes two days
 * after it was last set.
 */
class NotificationScheduler private constructor(context: Context) {

    private val context = context.applicationContext
    private val alarmManager = this.context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    /** Sets the daily style notification for the next trigger time. */
    fun schedule() {
        val now = Calendar.getInstance()
        var index = 0
        var at: Calendar? = null
        for ((i, time) in defaultTriggerTimes.withIndex()) {
            val candidate = (now.clone() as Calendar).apply {
                set(Calendar.HOUR_OF_DAY, time.hour)
                set(Calendar.MINUTE, time.minute)
                set(Calendar.SECOND, time.second)
                set(Calendar.MILLISECOND, 0)
            }
            if (candidate.after(now)) {
                index = i
                at = candidate
                break
            }
        }
        val triggerAt = at ?: (now.clone() as Calendar).apply {
            add(Calendar.DAY_OF_YEAR, 1)
            val first = defaultTriggerTimes.first()
            set(Calendar.HOUR_OF_DAY, first.hour)
            set(Calendar.MINUTE, first.minute)
            set(Calendar.SECOND, first.second)
            set(Calendar.MILLISECOND, 0)
        }
        setAlarm(TYPE_DAILY, triggerAt.timeInMillis, index)
    }

    /** After a daily notification: sets the next one. */
    fun scheduleNext() = schedule()

    /** Sets the notification of [type]; the two-day reminder comes two days from now. */
    fun scheduleNotification(type: String) {
        val delay = if (type == TYPE_TWO_DAYS) TWO_DAYS_MILLIS else 0L
        setAlarm(type, System.currentTimeMillis() + delay, null)
    }

    /** Drops the alarm of [type], so a later schedule starts its wait again. */
    fun reset(type: String) = cancel(type)

    /** Drops the alarm of [type] and takes its notification off the screen. */
    fun cancel(type: String) {
        pendingIntent(type, null, PendingIntent.FLAG_NO_CREATE)?.let {
            alarmManager.cancel(it)
            it.cancel()
        }
        if (type == TYPE_DAILY) {
            defaultTriggerTimes.indices.forEach { index ->
                pendingIntent(type, index, PendingIntent.FLAG_NO_CREATE)?.let {
                    alarmManager.cancel(it)
                    it.cancel()
                }
            }
        }
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(NotificationHelper.getNotificationId(type))
    }

    private fun setAlarm(type: String, triggerAtMillis: Long, indexInDay: Int?) {
        val intent = pendingIntent(type, indexInDay, PendingIntent.FLAG_UPDATE_CURRENT) ?: return
        alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, intent)
    }

    private fun pendingIntent(type: String, indexInDay: Int?, flag: Int): PendingIntent? {
        val intent = Intent(context, AlarmReceiver::class.java).apply {
            putExtra("KEY_NOTIFICATION_ID", notificationId(type))
            putExtra("KEY_NOTIFICATION_TYPE", type)
            if (indexInDay != null) putExtra("KEY_INDEX_NOTIFY_IN_DAY", indexInDay)
        }
        val requestCode = notificationId(type) + (indexInDay ?: 0)
        return PendingIntent.getBroadcast(context, requestCode, intent, flag or PendingIntent.FLAG_IMMUTABLE)
    }

    /** One id per type for its alarm, so setting a type's alarm again replaces its previous one. */
    private fun notificationId(type: String): Int = BASE_ID + (type.hashCode() and 0xfff) * 8

    companion object {
        private const val TYPE_DAILY = "NOTIFICATION_DAILY"
        private const val TYPE_TWO_DAYS = "NOTIFICATION_TWO_DAYS"
        private const val TWO_DAYS_MILLIS = 2L * 24 * 60 * 60 * 1000
        private const val BASE_ID = 100_000

        @Volatile
        private var instance: NotificationScheduler? = null

        fun getInstance(context: Context): NotificationScheduler =
            instance ?: synchronized(this) {
                instance ?: NotificationScheduler(context).also { instance = it }
            }
    }
}
