/*
 * Holds three Int values for one reminder: its notification title, reminder title and description.
 */
package reminder

data class DailyInfoContent(
    val notifyTitle: Int,
    val reminderTitle: Int,
    val reminderDes: Int
)
