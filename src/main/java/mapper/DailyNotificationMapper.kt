/*
 * Converts one day's notification plan, whose parsed fields may each be null, into the app's
 * non-null model, with one hourly entry per parsed entry, in the same order.
 */
package mapper

import com.elrino.genius.data.dto.DailyNotificationContentDto
import com.elrino.genius.data.model.DailyNotificationContent
import com.elrino.genius.data.model.HourlyNotificationContent
import com.elrino.genius.data.model.ReminderContent
import reminder.DailyTriggerTime

/** Turns the JSON form of a day's notification plan into the app's model; missing texts are empty. */
class DailyNotificationMapper {

    /**
     * A null content list gives a day with no entries. Time parts fall back to zero one by one, so
     * a time holding only hour 9 becomes 09:00:00. A missing reminder gives an empty title and
     * description.
     */
    fun map(dto: DailyNotificationContentDto): DailyNotificationContent =
        DailyNotificationContent(
            dayOfWeek = dto.dayOfWeek.orEmpty(),
            content = dto.content.orEmpty().map { hourly ->
                HourlyNotificationContent(
                    time = DailyTriggerTime(
                        hourly.time?.hour ?: 0,
                        hourly.time?.minute ?: 0,
                        hourly.time?.second ?: 0,
                    ),
                    reminder = ReminderContent(
                        hourly.reminder?.title.orEmpty(),
                        hourly.reminder?.description.orEmpty(),
                    ),
                    notification = hourly.notification.orEmpty(),
                )
            },
        )
}
