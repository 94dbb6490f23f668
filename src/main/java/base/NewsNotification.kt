package base

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import app.R
import com.elrino.genius.classes.main.splash.SDKSplashActivity

/**
 * The notification of a push message: the app's name as its title on the news channel; a tap
 * opens the splash. [fill] adds the message's icon, text and picture.
 */
fun createNewsNotification(context: Context, fill: NotificationCompat.Builder.() -> Unit): Notification {
    val channelId = context.packageName + "_news"
    (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
        NotificationChannel(channelId, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
    )
    val intent = Intent(context, SDKSplashActivity::class.java).apply {
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    }
    val pendingIntent = PendingIntent.getActivity(
        context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
    return NotificationCompat.Builder(context, channelId)
        .setContentTitle(context.getString(R.string.app_name))
        .setContentIntent(pendingIntent)
        .setAutoCancel(true)
        .apply(fill)
        .build()
}

/** The small icon of a push message; the same for every [link]. */
fun getSmallIcon(context: Context, link: String): Int = R.drawable.ic_notification_small

/** The picture of a push message: the app's notification icon, whatever the [link]. */
fun getAvatar(context: Context, link: String): Bitmap? =
    ContextCompat.getDrawable(context, R.drawable.ic_notification_icon)?.toBitmap()
