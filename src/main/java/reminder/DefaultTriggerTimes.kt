/*
 * Three daily times in order from earliest to latest: 09:00:00, 12:30:00 and 19:30:00.
 */
package reminder

val defaultTriggerTimes = listOf(
    DailyTriggerTime(
        9,
        0,
        0
    ),
    DailyTriggerTime(
        12,
        30,
        0
    ),
    DailyTriggerTime(
        19,
        30,
        0
    )
)
