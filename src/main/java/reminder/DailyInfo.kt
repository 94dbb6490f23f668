/*
 * Pairs a day of the week with that day's reminder contents.
 */
package reminder

import java.time.DayOfWeek

data class DailyInfo(
    val day: DayOfWeek,
    val content: List<DailyInfoContent>
)
