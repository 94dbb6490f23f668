/*
 * Turns incoming FCM messages into a local notification, but only when the notification permission
 * is granted and the message carries a notification payload; for such messages Firebase calls
 * onMessageReceived only while the app is in the foreground. The builder from
 * createNewsNotification is filled with icons chosen from the payload link and with the body text,
 * then posted. Token refreshes are only logged.
 */
package com.elrino.genius

import android.Manifest
import android.content.ContentValues
import android.content.pm.PackageManager
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import base.createNewsNotification
import base.getAvatar
import base.getSmallIcon
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MyFirebaseMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Log.d(ContentValues.TAG, "From: ${remoteMessage.from}")

        // Without the grant the message is dropped silently; it is not kept for later.
        if (
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
            != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        // Messages without a notification payload produce no notification.
        remoteMessage.notification?.let {
            // Null when the payload has no link; fillNewsNotification then passes an empty string
            // to both icon helpers.
            val link = it.link?.toString()

            val notification = createNewsNotification(this) {
                fillNewsNotification(link, remoteMessage, this)
            }
            val notificationManager = NotificationManagerCompat.from(this)
            // The fixed id 0 makes each new message replace the previous notification instead of
            // adding another.
            notificationManager.notify(0, notification)
        }
    }

    private fun fillNewsNotification(
        link: String?,
        remoteMessage: RemoteMessage,
        it: NotificationCompat.Builder
    ) {
        it.setSmallIcon(getSmallIcon(applicationContext, link ?: ""))

        // A payload without a body leaves the content text unset.
        it.setContentText(remoteMessage.notification?.body)

        it.setLargeIcon(getAvatar(applicationContext, link ?: ""))
    }

    /**
     * The token is only logged; this method neither stores it nor sends it anywhere.
     */
    override fun onNewToken(token: String) {
        Log.d(ContentValues.TAG, "Refreshed token: $token")
    }
}
