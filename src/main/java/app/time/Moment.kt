package app.time

import java.time.Instant

/** A point in time, in milliseconds since the epoch. */
class Moment private constructor(private val epochMillis: Long) {

    fun toEpochMillis(): Long = epochMillis

    internal fun toInstant(): Instant = Instant.ofEpochMilli(epochMillis)

    companion object {
        fun fromEpochMillis(epochMillis: Long): Moment = Moment(epochMillis)
    }
}
