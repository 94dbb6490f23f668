/*
 * A time of day as hour, minute and second, with no range checks on the values.
 */
package reminder

data class DailyTriggerTime(
    val hour: Int,
    val minute: Int,
    val second: Int
)
