package com.elrino.genius.data.model

/**
 * Groups one day's hourly notification entries under its dayOfWeek text.
 */
data class DailyNotificationContent(
    val dayOfWeek: String,
    val content: List<HourlyNotificationContent> // List of content for each hour
)
