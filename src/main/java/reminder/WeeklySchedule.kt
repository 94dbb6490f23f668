/*
 * Holds fixed reminder data keyed by weekday. Each DailyInfoDataByResource takes its three Int
 * fields from ResourceIdsSetThree properties named after the day and a slot number from 1 to 3. No
 * logic runs here, and the map is built once when this top-level property is initialized.
 */
package reminder

import app.di.ResourceIdsSetThree
import java.time.DayOfWeek

/**
 * All seven DayOfWeek values are keys, so weeklySchedule[day] gives a non-null list for any day.
 * Each list holds exactly three entries in slot order 1, 2, 3, which matches the count in
 * defaultTriggerTimes. mapOf keeps insertion order, so iteration runs from Monday to Sunday, and
 * the map is read-only. Adding a slot needs a new triple of ResourceIdsSetThree properties.
 */
val weeklySchedule = mapOf(
    DayOfWeek.MONDAY to listOf(
        DailyInfoDataByResource(
            notifyTitle = ResourceIdsSetThree.mondayNotifyTitle1,
            reminderTitle = ResourceIdsSetThree.mondayReminderTitle1,
            reminderDesc = ResourceIdsSetThree.mondayReminderDesc1
        ),
        DailyInfoDataByResource(
            notifyTitle = ResourceIdsSetThree.mondayNotifyTitle2,
            reminderTitle = ResourceIdsSetThree.mondayReminderTitle2,
            reminderDesc = ResourceIdsSetThree.mondayReminderDesc2
        ),
        DailyInfoDataByResource(
            notifyTitle = ResourceIdsSetThree.mondayNotifyTitle3,
            reminderTitle = ResourceIdsSetThree.mondayReminderTitle3,
            reminderDesc = ResourceIdsSetThree.mondayReminderDesc3
        )
    ),
    DayOfWeek.TUESDAY to listOf(
        DailyInfoDataByResource(
            notifyTitle = ResourceIdsSetThree.tuesdayNotifyTitle1,
            reminderTitle = ResourceIdsSetThree.tuesdayReminderTitle1,
            reminderDesc = ResourceIdsSetThree.tuesdayReminderDesc1
        ),
        DailyInfoDataByResource(
            notifyTitle = ResourceIdsSetThree.tuesdayNotifyTitle2,
            reminderTitle = ResourceIdsSetThree.tuesdayReminderTitle2,
            reminderDesc = ResourceIdsSetThree.tuesdayReminderDesc2
        ),
        DailyInfoDataByResource(
            notifyTitle = ResourceIdsSetThree.tuesdayNotifyTitle3,
            reminderTitle = ResourceIdsSetThree.tuesdayReminderTitle3,
            reminderDesc = ResourceIdsSetThree.tuesdayReminderDesc3
        )
    ),
    DayOfWeek.WEDNESDAY to listOf(
        DailyInfoDataByResource(
            notifyTitle = ResourceIdsSetThree.wednesdayNotifyTitle1,
            reminderTitle = ResourceIdsSetThree.wednesdayReminderTitle1,
            reminderDesc = ResourceIdsSetThree.wednesdayReminderDesc1
        ),
        DailyInfoDataByResource(
            notifyTitle = ResourceIdsSetThree.wednesdayNotifyTitle2,
            reminderTitle = ResourceIdsSetThree.wednesdayReminderTitle2,
            reminderDesc = ResourceIdsSetThree.wednesdayReminderDesc2
        ),
        DailyInfoDataByResource(
            notifyTitle = ResourceIdsSetThree.wednesdayNotifyTitle3,
            reminderTitle = ResourceIdsSetThree.wednesdayReminderTitle3,
            reminderDesc = ResourceIdsSetThree.wednesdayReminderDesc3
        )
    ),
    DayOfWeek.THURSDAY to listOf(
        DailyInfoDataByResource(
            notifyTitle = ResourceIdsSetThree.thursdayNotifyTitle1,
            reminderTitle = ResourceIdsSetThree.thursdayReminderTitle1,
            reminderDesc = ResourceIdsSetThree.thursdayReminderDesc1
        ),
        DailyInfoDataByResource(
            notifyTitle = ResourceIdsSetThree.thursdayNotifyTitle2,
            reminderTitle = ResourceIdsSetThree.thursdayReminderTitle2,
            reminderDesc = ResourceIdsSetThree.thursdayReminderDesc2
        ),
        DailyInfoDataByResource(
            notifyTitle = ResourceIdsSetThree.thursdayNotifyTitle3,
            reminderTitle = ResourceIdsSetThree.thursdayReminderTitle3,
            reminderDesc = ResourceIdsSetThree.thursdayReminderDesc3
        )
    ),
    DayOfWeek.FRIDAY to listOf(
        DailyInfoDataByResource(
            notifyTitle = ResourceIdsSetThree.fridayNotifyTitle1,
            reminderTitle = ResourceIdsSetThree.fridayReminderTitle1,
            reminderDesc = ResourceIdsSetThree.fridayReminderDesc1
        ),
        DailyInfoDataByResource(
            notifyTitle = ResourceIdsSetThree.fridayNotifyTitle2,
            reminderTitle = ResourceIdsSetThree.fridayReminderTitle2,
            reminderDesc = ResourceIdsSetThree.fridayReminderDesc2
        ),
        DailyInfoDataByResource(
            notifyTitle = ResourceIdsSetThree.fridayNotifyTitle3,
            reminderTitle = ResourceIdsSetThree.fridayReminderTitle3,
            reminderDesc = ResourceIdsSetThree.fridayReminderDesc3
        )
    ),
    DayOfWeek.SATURDAY to listOf(
        DailyInfoDataByResource(
            notifyTitle = ResourceIdsSetThree.saturdayNotifyTitle1,
            reminderTitle = ResourceIdsSetThree.saturdayReminderTitle1,
            reminderDesc = ResourceIdsSetThree.saturdayReminderDesc1
        ),
        DailyInfoDataByResource(
            notifyTitle = ResourceIdsSetThree.saturdayNotifyTitle2,
            reminderTitle = ResourceIdsSetThree.saturdayReminderTitle2,
            reminderDesc = ResourceIdsSetThree.saturdayReminderDesc2
        ),
        DailyInfoDataByResource(
            notifyTitle = ResourceIdsSetThree.saturdayNotifyTitle3,
            reminderTitle = ResourceIdsSetThree.saturdayReminderTitle3,
            reminderDesc = ResourceIdsSetThree.saturdayReminderDesc3
        )
    ),
    DayOfWeek.SUNDAY to listOf(
        DailyInfoDataByResource(
            notifyTitle = ResourceIdsSetThree.sundayNotifyTitle1,
            reminderTitle = ResourceIdsSetThree.sundayReminderTitle1,
            reminderDesc = ResourceIdsSetThree.sundayReminderDesc1
        ),
        DailyInfoDataByResource(
            notifyTitle = ResourceIdsSetThree.sundayNotifyTitle2,
            reminderTitle = ResourceIdsSetThree.sundayReminderTitle2,
            reminderDesc = ResourceIdsSetThree.sundayReminderDesc2
        ),
        DailyInfoDataByResource(
            notifyTitle = ResourceIdsSetThree.sundayNotifyTitle3,
            reminderTitle = ResourceIdsSetThree.sundayReminderTitle3,
            reminderDesc = ResourceIdsSetThree.sundayReminderDesc3
        )
    )
)
