package app.time

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId

/** Turns a moment into the calendar day it falls on in a time zone. */
object ZonedDayResolver {

    class ZonedDay(private val date: LocalDate) {
        fun day(): LocalDate = date
        fun dayOfWeek(): DayOfWeek = date.dayOfWeek
    }

    fun resolve(moment: Moment, zone: ZoneId): ZonedDay =
        ZonedDay(moment.toInstant().atZone(zone).toLocalDate())
}
