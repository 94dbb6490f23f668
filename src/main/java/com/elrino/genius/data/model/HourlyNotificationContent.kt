package com.elrino.genius.data.model

import reminder.DailyTriggerTime

/**
 * One scheduled slot: its trigger time, reminder texts and notification message.
 */
data class HourlyNotificationContent(
    val time: DailyTriggerTime, // Time of the notification trigger
    val reminder: ReminderContent, // Reminder title and description
    val notification: String // Notification message
)
