package entity

import com.google.gson.annotations.SerializedName

/**
 * The server time in seconds since the epoch.
 */
data class TimestampResponse(
    @SerializedName("timestamp") val timestamp: Long = 0,
)
