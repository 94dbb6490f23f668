package com.elrino.genius.data.dto

import com.google.gson.annotations.SerializedName

/**
 * One day of the daily notification plan as the remote config JSON gives it; any field may be
 * missing.
 */
data class DailyNotificationContentDto(
    @SerializedName("dayOfWeek") val dayOfWeek: String? = null,
    @SerializedName("content") val content: List<HourlyNotificationContentDto>? = null,
)

data class HourlyNotificationContentDto(
    @SerializedName("time") val time: TriggerTimeDto? = null,
    @SerializedName("reminder") val reminder: ReminderContentDto? = null,
    @SerializedName("notification") val notification: String? = null,
)

data class TriggerTimeDto(
    @SerializedName("hour") val hour: Int? = null,
    @SerializedName("minute") val minute: Int? = null,
    @SerializedName("second") val second: Int? = null,
)

data class ReminderContentDto(
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
)
