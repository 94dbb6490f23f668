/*
 * Same three-Int shape as DailyInfoContent; weeklySchedule fills these from ResourceIdsSetThree.
 */
package reminder

data class DailyInfoDataByResource(
    val notifyTitle: Int,
    val reminderTitle: Int,
    val reminderDesc: Int
)
