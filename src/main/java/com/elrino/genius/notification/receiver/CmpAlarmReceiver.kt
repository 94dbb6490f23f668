/*
 * Handles consent request alarms, choosing a path from boolean extras: the notification path for
 * daily or config notifications, or the lock screen path. Each path first checks its own
 * AppPreferences flag. It then records what to show in AlarmPreferences, and the daily and lock
 * screen paths schedule the next alarm through DailyAlarmScheduler, using the time taken from the
 * extras.
 */
package com.elrino.genius.notification.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import app.core.AppPreferences
import alarm.AlarmPreferences
import alarm.DailyAlarmScheduler

/**
 * BroadcastReceiver for the consent request alarms.
 *
 * It shows the consent notification or lock screen and schedules the next daily alarm.
 */
class CmpAlarmReceiver : BroadcastReceiver() {

    companion object {
        private const val TAG = "CmpAlarmReceiver"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        Log.i(TAG, "onReceive: ")

        if (context == null || intent == null) {
            return
        }

        // The true default applies only when there is no extras bundle at all. Inside a bundle,
        // getBoolean returns false for a missing key, which leads to the lock screen path.
        val isReminder = intent.extras?.getBoolean("is_notification") ?: true

        Log.i(TAG, "onReceive: is notification $isReminder")

        if (isReminder) {

            // As above, a bundle without this key reads false and takes the config branch.
            val isDaily = intent.extras?.getBoolean("is_notification_daily") ?: true

            if (isDaily) {
                if (AppPreferences.instance.isNotiRequestConsentDaily()) {
                    // The fallback of 9:00:00 applies only when extras is null. With a bundle, a
                    // missing key reads as 0.
                    val hour = intent.extras?.getInt("hour") ?: 9
                    val minute = intent.extras?.getInt("minute") ?: 0
                    val second = intent.extras?.getInt("second") ?: 0
                    Log.i(TAG, "onReceive: schedule next time $hour, $minute. $second")
                    val alarmPreferences = AlarmPreferences(context)
                    alarmPreferences.showDailyNotification(true)
                    val scheduler = DailyAlarmScheduler(context)
                    scheduler.scheduleNotification(
                        hour,
                        minute,
                        second
                    )
                }
            } else {
                // The config branch only sets the flag in AlarmPreferences and schedules nothing.
                if (AppPreferences.instance.isNotiRequestConsent15Config()) {
                    val alarmPreferences = AlarmPreferences(context)
                    alarmPreferences.showConfigNotification(true)
                }

            }
        } else {
            Log.i(TAG, "onReceive: show lock screen")
            if (AppPreferences.instance.isLockScreenRequestConsentDaily()) {
                val alarmPreferences = AlarmPreferences(context)
                alarmPreferences.showLockScreen()
                // The fallback of 19:00:00 applies only when extras is null. A bundle missing
                // these keys schedules for 0:00:00.
                val hour = intent.extras?.getInt("hour") ?: 19
                val minute = intent.extras?.getInt("minute") ?: 0
                val second = intent.extras?.getInt("second") ?: 0
                val scheduler = DailyAlarmScheduler(context)
                scheduler.scheduleLockScreen(
                    hour,
                    minute,
                    second
                )
            }
        }
    }
}
