package app.time

import java.time.ZoneId

object TimeZoneProvider {

    /** The device's time zone, read at each call. */
    fun systemDefault(): ZoneId = ZoneId.systemDefault()

    /** The zone that calendar days are counted in: the device's. */
    fun zone(): ZoneId = systemDefault()
}
