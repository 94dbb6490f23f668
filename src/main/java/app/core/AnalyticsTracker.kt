/*
 * Wraps Firebase Analytics for the app's event logging. initialize must run before any log call.
 * Until then the shared analytics field is null, and every log method returns without sending
 * anything. The weekday methods get today's day from ClockProvider and TimeZoneProvider and log a
 * fixed event name for it. The helper methods turn ratio and style data into event labels and
 * parameter bundles.
 */
package app.core

import android.content.Context
import android.os.Bundle
import bundles.BundleBuilder
import settings.AppSettings
import app.settings.StyleMediumProvider
import app.time.ClockProvider
import app.time.TimeZoneProvider
import app.time.ZonedDayResolver
import com.google.firebase.analytics.FirebaseAnalytics
import com.main.coreai.model.RatioEnum
import com.main.coreai.model.StyleModel
import java.time.DayOfWeek

object AnalyticsTracker {

    private var analytics: FirebaseAnalytics? = null

    /**
     * Only the first call, made while analytics is still unset, takes effect. A null context at
     * that point throws NullPointerException through the !! operator. Later calls ignore the
     * context.
     */
    fun initialize(context: Context?) {
        if (analytics == null) {
            analytics = FirebaseAnalytics.getInstance(context!!)
        }
    }

    fun logEvent(eventName: String) {
        if (analytics == null) {
            return
        }
        analytics?.logEvent(eventName, null)
    }

    fun logNotiReceivedToday() {
        val now = ZonedDayResolver.resolve(
            ClockProvider.clock(),
            TimeZoneProvider.zone()
        ).dayOfWeek()
        // SUNDAY falls to the else branch. Example: if the resolved zoned day is a Wednesday, this
        // logs "noti_user_receive_wednesday".
        val eventName: String = when (now) {
            DayOfWeek.MONDAY -> "noti_user_receive_monday"
            DayOfWeek.TUESDAY -> "noti_user_receive_tuesday"
            DayOfWeek.WEDNESDAY -> "noti_user_receive_wednesday"
            DayOfWeek.THURSDAY -> "noti_user_receive_thursday"
            DayOfWeek.FRIDAY -> "noti_user_receive_friday"
            DayOfWeek.SATURDAY -> "noti_user_receive_saturday"
            else -> "noti_user_receive_sunday"
        }
        logEvent(eventName)
    }

    fun logReminderReceivedToday() {
        val now = ZonedDayResolver.resolve(
            ClockProvider.clock(),
            TimeZoneProvider.zone()
        ).dayOfWeek()
        // Uses the same weekday mapping as logNotiReceivedToday, with the "reminder_user_receive_"
        // prefix instead.
        val eventName: String = when (now) {
            DayOfWeek.MONDAY -> "reminder_user_receive_monday"
            DayOfWeek.TUESDAY -> "reminder_user_receive_tuesday"
            DayOfWeek.WEDNESDAY -> "reminder_user_receive_wednesday"
            DayOfWeek.THURSDAY -> "reminder_user_receive_thursday"
            DayOfWeek.FRIDAY -> "reminder_user_receive_friday"
            DayOfWeek.SATURDAY -> "reminder_user_receive_saturday"
            else -> "reminder_user_receive_sunday"
        }
        logEvent(eventName)
    }

    /**
     * Copies each map entry into the Bundle as a string value. An empty map still logs the event,
     * with an empty Bundle rather than null.
     */
    fun logEventWithParams(eventName: String, mapParams: Map<String, String>) {
        if (analytics != null) {
            val params = Bundle()
            for (entry in mapParams.entries) {
                params.putString(entry.key, entry.value)
            }
            analytics?.logEvent(eventName, params)
        }
    }

    fun logEventWithParam(
        eventName: String,
        parameterName: String,
        parameterValue: String
    ) {
        if (analytics == null) {
            return
        }
        val params = Bundle()
        params.putString(parameterName, parameterValue)
        analytics?.logEvent(eventName, params)
    }

    /**
     * The caller's Bundle is passed on as is, so its values keep their original types.
     */
    fun logEventWithBundle(eventName: String, bundle: Bundle) {
        if (analytics == null) {
            return
        }
        analytics?.logEvent(eventName, bundle)
    }

    /**
     * Any RatioEnum value other than the four listed maps to "free".
     */
    fun getRatioLabel(ratioSize: RatioEnum): String {
        return when (ratioSize) {
            RatioEnum.RATIO_9_16 -> "9_16"
            RatioEnum.RATIO_4_5 -> "4_5"
            RatioEnum.RATIO_1_1 -> "1_1"
            RatioEnum.RATIO_16_9 -> "16_9"
            else -> "free"
        }
    }

    fun buildStyleEventParams(style: StyleModel): Bundle {
        val params = Bundle()
        // secret_style is a Boolean that is true only when the id equals "secret_style_id".
        // sub_style is "yes" or "no" depending on isPremiumStyle.
        val isSecretStyle = style.id == "secret_style_id"
        val subStyle = if (style.isPremiumStyle) "yes" else "no"
        // This is null when the current settings have no selected category.
        val categoryName = AppSettings.current().selectedCategory?.name

        return BundleBuilder.build(
            "style_name" to style.name,
            "category_name" to categoryName,
            "style_position" to StyleMediumProvider.position(),
            "sub_style" to subStyle,
            "secret_style" to isSecretStyle
        )
    }

    /**
     * The JVM name is changed because this getter would otherwise be named getInstance and clash
     * with the getInstance() function below. Both return the object itself to Java callers.
     */
    @get:JvmName("instanceValue")
    val instance: AnalyticsTracker get() = this

    @JvmStatic
    fun getInstance(): AnalyticsTracker = this
}
