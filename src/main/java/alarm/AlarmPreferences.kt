/*
 * Both notification methods post the same content, and the id alone separates them. That id is
 * also the PendingIntent request code, so each notification keeps its own intent and reposting
 * replaces the shown one. Passing false posts nothing and leaves an earlier notification in place.
 */
package alarm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import app.R
import com.elrino.genius.classes.main.splash.SDKSplashActivity
import com.elrino.genius.notification.lockscreen.LockscreenWidgetActivity

/**
 * Shows the consent reminder that [com.elrino.genius.notification.receiver.CmpAlarmReceiver]
 * asks for: a notification (the daily one or the one-off one) or the consent card over the lock
 * screen. Both lead to the splash with `is_cmp_lockscreen`, as the card's button does.
 */
class AlarmPreferences(private val context: Context) {

    fun showDailyNotification(show: Boolean) {
        if (show) notify(ID_DAILY)
    }

    fun showConfigNotification(show: Boolean) {
        if (show) notify(ID_CONFIG)
    }

    fun showLockScreen() {
        val intent = Intent(context, LockscreenWidgetActivity::class.java).apply {
            // The context may not be an Activity, and starting from one that isn't needs a new
            // task.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra("is_cmp_lockscreen", true)
        }
        context.startActivity(intent)
    }

    private fun notify(id: Int) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The channel id comes from the package name, so every call creates or updates the same
        // channel rather than adding channels.
        val channelId = context.packageName + "_consent"
        manager.createNotificationChannel(
            NotificationChannel(channelId, context.getString(R.string.consent_title), NotificationManager.IMPORTANCE_DEFAULT)
        )
        val intent = Intent(context, SDKSplashActivity::class.java).apply {
            // The splash opens in a fresh task, and any activities already in that task are
            // dropped.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtra("is_cmp_lockscreen", true)
        }
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing PendingIntent with the same
        // request code instead of keeping the old ones.
        val pendingIntent = PendingIntent.getActivity(
            context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_notification_small)
            .setContentTitle(context.getString(R.string.consent_title))
            .setContentText(context.getString(R.string.consent_description))
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        manager.notify(id, notification)
    }

    companion object {
        private const val ID_DAILY = 100020
        private const val ID_CONFIG = 100021
    }
}
