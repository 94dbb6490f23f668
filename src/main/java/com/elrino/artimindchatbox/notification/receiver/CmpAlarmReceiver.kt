/*
 * Handles an alarm broadcast by posting a notification or showing a lock screen, chosen by the
 * is_notification extra, and re-arms the daily alarms through LockScreenAlarm. If the AdsConfig
 * switch for a branch is off, that branch shows nothing and schedules nothing.
 */
package com.elrino.artimindchatbox.notification.receiver

import alarm.AlarmScheduler
import alarm.LockScreenAlarm
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import core.AdsConfig

class CmpAlarmReceiver : BroadcastReceiver() {

    companion object {

    }

    override fun onReceive(context: Context?, intent: Intent?) {
        Log.i("CmpAlarmReceiver", "onReceive: ")
        if (context == null || intent == null) return
        // A missing bundle defaults to true. A bundle without the key yields false from
        // getBoolean, which sends the broadcast to the lock-screen branch.
        val isNotification = intent.extras?.getBoolean("is_notification") ?: true
        Log.i("CmpAlarmReceiver", "onReceive: is notification $isNotification")
        if (isNotification) {
            // True only when is_notification_daily is false or absent, which leads to a one-off
            // showNotification. A daily flag, or no extras at all, takes the daily branch.
            val isScheduleNextTime = intent.extras?.getBoolean("is_notification_daily")?.not()
                ?: false
            if (!isScheduleNextTime) {
                if (AdsConfig.getInstance().isCmpDailyNotificationEnabled()) {
                    // The 9:00 default applies only when extras are null. A bundle lacking the key
                    // makes getInt return 0.
                    val hour = intent.extras?.getInt("hour") ?: 9
                    val minute = intent.extras?.getInt("minute") ?: 0
                    val second = intent.extras?.getInt("second") ?: 0
                    Log.i("CmpAlarmReceiver", "onReceive: schedule next time $hour, $minute. $second")
                    AlarmScheduler(context).showDailyNotification(true)
                    LockScreenAlarm(context).scheduleDailyNotification(hour, minute, second)
                }
            } else if (AdsConfig.getInstance().isCmpNotificationEnabled()) {
                AlarmScheduler(context).showNotification(true)
            }
        } else {
            Log.i("CmpAlarmReceiver", "onReceive: show lock screen")
            if (AdsConfig.getInstance().isCmpLockScreenEnabled()) {
                AlarmScheduler(context).showLockScreen()
                val hour = intent.extras?.getInt("hour") ?: 19
                val minute = intent.extras?.getInt("minute") ?: 0
                val second = intent.extras?.getInt("second") ?: 0
                LockScreenAlarm(context).scheduleLockScreen(hour, minute, second)
            }
        }
    }
}
