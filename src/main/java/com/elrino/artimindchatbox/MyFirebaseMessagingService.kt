/*
 * Turns each incoming Firebase push that carries a notification payload into a local system
 * notification, but only when the POST_NOTIFICATIONS permission is granted. The payload title is
 * used as a type key that picks both the shown title and the tap action through the lb helpers.
 * Refreshed tokens are only logged.
 */
package com.elrino.artimindchatbox

import android.Manifest
import android.content.ContentValues.TAG
import android.content.pm.PackageManager
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import lb.createNewsNotification
import lb.getNotificationPendingIntent
import lb.getNotificationTitle

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Log.d(TAG, "From: ${remoteMessage.from}")
        // if activated permission
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {

            // Data-only messages have no notification part, so they produce nothing here.
            if (remoteMessage.notification != null) {
                val type = remoteMessage.notification?.title
                // The lambda's receiver is the builder that configureNewsNotification fills in.
                val notification = createNewsNotification(this) {
                    configureNewsNotification(this, type, remoteMessage)
                }

                val notificationManager = NotificationManagerCompat.from(this)
                // A fixed id of 0 means each new push replaces the previous notification instead
                // of adding another.
                notificationManager.notify(
                    0, notification
                )
            }
        }
    }

    override fun onNewToken(token: String) {
        Log.d(TAG, "Refreshed token: $token")
    }

    private fun configureNewsNotification(
        builder: NotificationCompat.Builder, type: String?, remoteMessage: RemoteMessage
    ) {
        // A null title becomes an empty type key, and that same key is used for both the title and
        // the tap intent.
        builder.setContentTitle(applicationContext.getNotificationTitle(type ?: ""))
        builder.setContentText(remoteMessage.notification?.body)
        builder.setContentIntent(applicationContext.getNotificationPendingIntent(type ?: ""))
    }

}
