/*
 * Builds and posts Android notifications that use custom collapsed and expanded RemoteViews
 * layouts, with one layout variant per notification type string. Callers set the mutable fields
 * through chained with* setters and then call show. show dispatches on the type to a per-type
 * method, which fills in texts, images and badges, builds a tap intent to SDKSplashActivity,
 * stores the built Notification in builder through buildNotification, and posts it. The daily type
 * waits for Glide to deliver a thumbnail bitmap to the nested BitmapTarget, which then finishes
 * the same build-and-notify steps.
 */
package notification2

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.os.bundleOf
import com.elrino.genius.classes.main.splash.SDKSplashActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import reminder.StyleData
import res.Drawables
import coreresources.Ids
import coreresources.Layouts
import res.Strings

/**
 * One instance holds configuration that stays set across calls: a value given to a setter remains
 * in use for every later show until it is replaced.
 */
class NotificationHelper(private val context: Context) {

    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * The channel id comes from the package name, so a package a.b gets "a.b_10001". createChannel
     * registers this id, and buildNotification posts every notification on it.
     */
    private val channelId = context.packageName + "_10001"

    /**
     * This starting value is the same as the constant from getNotificationId, so the id stays the
     * same whether or not withNotificationType is called.
     */
    private var notificationId = 100008
    /**
     * With this default, show takes the styled daily path unless another type is set.
     */
    private var notificationType: String = "NOTIFICATION_DAILY"
    private var title: String? = null
    private var iconResId: Int? = null
    private var styleData: StyleData? = null
    private var extras: Bundle? = null

    /**
     * Despite its name this holds a built Notification. Reading it before buildNotification has
     * run throws UninitializedPropertyAccessException, so each path assigns it just before calling
     * notify.
     */
    private lateinit var builder: Notification

    /**
     * NotificationChannel exists from API 26. Calling createNotificationChannel again with an
     * existing id does not create a second channel; the platform only updates the name and
     * description of the existing one.
     */
    fun createChannel(channelName: String, descriptionText: String): NotificationHelper {
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val channel = NotificationChannel(channelId, channelName, importance).apply {
            description = descriptionText
        }
        notificationManager.createNotificationChannel(channel)
        return this
    }

    /**
     * The bundle is kept by reference, and createActivityIntent later writes the click keys into
     * this same object.
     */
    fun withExtras(data: Bundle): NotificationHelper {
        extras = data
        return this
    }

    fun withTitle(title: String?): NotificationHelper {
        this.title = title
        return this
    }

    /**
     * The id is derived from the type here, but getNotificationId returns the same constant for
     * every type.
     */
    fun withNotificationType(notificationType: String): NotificationHelper {
        this.notificationType = notificationType
        this.notificationId = getNotificationId(notificationType)
        return this
    }

    fun withIconResId(iconResId: Int?): NotificationHelper {
        this.iconResId = iconResId
        return this
    }

    fun withStyleData(styleData: StyleData?): NotificationHelper {
        this.styleData = styleData
        return this
    }

    /**
     * A type with no branch falls into the empty else: only the log line runs and nothing is
     * posted.
     */
    fun show() {
        Log.i(
            tag,
            "showNotification: notification id: $notificationId, notification type: $notificationType"
        )
        when (notificationType) {
            "NOTIFICATION_DAILY" -> showStyledNotification(notificationType)
            "NOTIFICATION_RESTORE_GENERATE_TIMES" -> showRestoreGenerateTimes()
            "NOTIFICATION_SUBSCRIPTION_FAIL" -> showSubscriptionFail()
            "NOTIFICATION_TWO_DAYS" -> showTwoDays()
            "NOTIFICATION_SUBSCRIPTION_FIRST_VIEW" -> showSubscriptionFirstView()
            "NOTIFICATION_DOWNLOAD" -> showDownload()
            "NOTIFICATION_SUBSCRIPTION_CONTINUE" -> showSubscriptionContinue()
            "NOTIFICATION_SUBSCRIPTION_EXPIRE" -> showSubscriptionExpire()
            else -> {

            }
        }
    }

    /**
     * Every show path ends here. The decorated style makes the system draw its own header and
     * frame around both custom layouts.
     */
    private fun buildNotification(
        collapsedView: RemoteViews,
        expandedView: RemoteViews,
        pendingIntent: PendingIntent
    ) {
        builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(Drawables.ic_notification_small)
            .setContentIntent(pendingIntent)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setCustomContentView(collapsedView)
            .setCustomBigContentView(expandedView)
            .setAutoCancel(false)
            .build().apply {
                // FLAG_NO_CLEAR keeps the notification through a clear-all, and FLAG_ONGOING_EVENT
                // marks it as ongoing. Together with setAutoCancel(false), which stops a tap from
                // removing it, the notification stays until the same id is posted again or
                // cancelled in code.
                flags = flags or Notification.FLAG_NO_CLEAR
                flags = flags or Notification.FLAG_ONGOING_EVENT
            }
    }

    /**
     * The collapsed view shows a fixed icon and a badge. The expanded view shows a subscription
     * banner, the badge and an action label.
     */
    private fun showSubscriptionContinue() {
        val collapsedView = RemoteViews(context.packageName, Layouts.reminder2_fragment_small_text)
        val title = context.getString(Strings.notification_subscription_continue_title)
        val description = context.getString(Strings.notification_subscription_continue_description)
        val buttonText = context.getString(Strings.notification_subscription_action)
        collapsedView.setTextViewText(Ids.tv_title, title)
        collapsedView.setTextViewText(Ids.tv_description, description)
        val expandedView = RemoteViews(context.packageName, Layouts.reminder2_fragment_large_text)
        collapsedView.setImageViewResource(Ids.img_icon, Drawables.ic_notification_icon)
        expandedView.setImageViewResource(Ids.img_banner, Drawables.img_notification_banner_subscription)
        // The badge view is made visible in both views before its image is set, so it appears
        // whatever visibility the layout itself gives it.
        collapsedView.setViewVisibility(Ids.img_badge, View.VISIBLE)
        expandedView.setViewVisibility(Ids.img_badge, View.VISIBLE)
        collapsedView.setImageViewResource(Ids.img_badge, Drawables.ic_notification_badge)
        expandedView.setImageViewResource(Ids.img_badge, Drawables.ic_notification_badge)
        expandedView.setTextViewText(Ids.tv_title, title)
        expandedView.setTextViewText(Ids.tv_description, description)
        expandedView.setTextViewText(Ids.tv_action, buttonText)
        buildNotification(
            collapsedView, expandedView, createActivityIntent(
                "NOTIFICATION_SUBSCRIPTION_CONTINUE", extras ?: bundleOf()
            )
        )
        // Because every type posts under the single id 100008, this replaces any notification from
        // this helper that is currently shown.
        notificationManager.notify(notificationId, builder)
    }

    /**
     * The icon is applied to the collapsed view only, and only when iconResId is non-null;
     * otherwise the layout's own image stays. The expanded view uses the separate large_text2
     * layout.
     */
    private fun showDownload() {
        val collapsedView = RemoteViews(context.packageName, Layouts.reminder2_fragment_small_text)
        val title = context.getString(Strings.notification_download_title)
        val description = context.getString(Strings.notification_download_description)
        val buttonText = context.getString(Strings.notification_download_action)
        collapsedView.setTextViewText(Ids.tv_title, title)
        collapsedView.setTextViewText(Ids.tv_description, description)
        val expandedView = RemoteViews(context.packageName, Layouts.reminder2_fragment_large_text2)
        iconResId?.let { collapsedView.setImageViewResource(Ids.img_icon, it) }
        expandedView.setTextViewText(Ids.tv_title, title)
        expandedView.setTextViewText(Ids.tv_description, description)
        expandedView.setTextViewText(Ids.tv_action, buttonText)
        buildNotification(
            collapsedView, expandedView, createActivityIntent(
                "NOTIFICATION_DOWNLOAD", extras ?: bundleOf()
            )
        )
        notificationManager.notify(notificationId, builder)
    }

    /**
     * Both views use the same small_text03 layout, so expanding the notification shows the same
     * title and description. No action text is set.
     */
    private fun showSubscriptionExpire() {
        val collapsedView =
            RemoteViews(context.packageName, Layouts.reminder2_fragment_small_text03)
        val title = context.getString(Strings.notification_subscription_expire_title)
        val description = context.getString(Strings.notification_subscription_expire_description)
        collapsedView.setTextViewText(Ids.tv_title, title)
        collapsedView.setTextViewText(Ids.tv_description, description)

        val expandedView =
            RemoteViews(context.packageName, Layouts.reminder2_fragment_small_text03)
        expandedView.setTextViewText(Ids.tv_title, title)
        expandedView.setTextViewText(Ids.tv_description, description)
        buildNotification(
            collapsedView, expandedView, createActivityIntent(
                "NOTIFICATION_SUBSCRIPTION_EXPIRE", extras ?: bundleOf()
            )
        )
        notificationManager.notify(notificationId, builder)
    }

    /**
     * The tap intent carries the type NOTIFICATION_SUBSCRIPTION_CONTINUE. The launched activity
     * therefore receives that value as KEY_NOTIFICATION_TYPE, and the PendingIntent uses request
     * code 10007, the same slot as showSubscriptionContinue.
     */
    private fun showSubscriptionFail() {
        val collapsedView = RemoteViews(context.packageName, Layouts.reminder2_fragment_small_text)
        val title = context.getString(Strings.notification_subscription_fail_title)
        val description = context.getString(Strings.notification_subscription_fail_description)
        val buttonText = context.getString(Strings.notification_subscription_action)
        collapsedView.setTextViewText(Ids.tv_title, title)
        collapsedView.setTextViewText(Ids.tv_description, description)
        val expandedView = RemoteViews(context.packageName, Layouts.reminder2_fragment_large_text)
        collapsedView.setImageViewResource(Ids.img_icon, Drawables.ic_notification_icon)
        expandedView.setImageViewResource(Ids.img_banner, Drawables.img_notification_banner_subscription)
        expandedView.setTextViewText(Ids.tv_title, title)
        collapsedView.setViewVisibility(Ids.img_badge, View.VISIBLE)
        expandedView.setViewVisibility(Ids.img_badge, View.VISIBLE)
        collapsedView.setImageViewResource(Ids.img_badge, Drawables.ic_notification_badge)
        expandedView.setImageViewResource(Ids.img_badge, Drawables.ic_notification_badge)
        expandedView.setTextViewText(Ids.tv_description, description)
        expandedView.setTextViewText(Ids.tv_action, buttonText)
        buildNotification(
            collapsedView, expandedView, createActivityIntent(
                "NOTIFICATION_SUBSCRIPTION_CONTINUE",
                extras ?: bundleOf()
            )
        )
        notificationManager.notify(notificationId, builder)
    }

    /**
     * The collapsed view gets a fixed icon and no badge. The expanded view uses the
     * large_text_continue layout with the first-view banner.
     */
    private fun showSubscriptionFirstView() {
        val collapsedView = RemoteViews(context.packageName, Layouts.reminder2_fragment_small_text)
        val title = context.getString(Strings.notification_first_view_title)
        val description = context.getString(Strings.notification_first_view_description)
        val buttonText = context.getString(Strings.notification_first_view_action)
        collapsedView.setTextViewText(Ids.tv_title, title)
        collapsedView.setTextViewText(Ids.tv_description, description)
        collapsedView.setImageViewResource(Ids.img_icon, Drawables.ic_notification_icon)
        val expandedView =
            RemoteViews(context.packageName, Layouts.reminder2_fragment_large_text_continue)
        expandedView.setImageViewResource(Ids.img_banner, Drawables.img_notification_banner_first_view)

        expandedView.setTextViewText(Ids.tv_title, title)
        expandedView.setTextViewText(Ids.tv_description, description)
        expandedView.setTextViewText(Ids.tv_action, buttonText)
        buildNotification(
            collapsedView, expandedView, createActivityIntent(
                "NOTIFICATION_SUBSCRIPTION_FIRST_VIEW", extras ?: bundleOf()
            )
        )
        notificationManager.notify(notificationId, builder)
    }

    /**
     * A non-null iconResId is set on img_icon in both views. When it is null, both views keep the
     * layout's own image.
     */
    private fun showRestoreGenerateTimes() {
        val collapsedView = RemoteViews(context.packageName, Layouts.reminder2_fragment_small_text)
        val title = context.getString(Strings.notification_restore_generate_times_title)
        val description = context.getString(Strings.notification_restore_generate_times_description)
        val buttonText = context.getString(Strings.notification_restore_generate_times_action)
        collapsedView.setTextViewText(Ids.tv_title, title)
        collapsedView.setTextViewText(Ids.tv_description, description)
        val expandedView = RemoteViews(context.packageName, Layouts.reminder2_fragment_large_text)
        iconResId?.let {
            collapsedView.setImageViewResource(
                Ids.img_icon,
                it
            )
        }
        iconResId?.let {
            expandedView.setImageViewResource(
                Ids.img_icon,
                it
            )
        }
        expandedView.setTextViewText(Ids.tv_title, title)
        expandedView.setTextViewText(Ids.tv_description, description)
        expandedView.setTextViewText(Ids.tv_action, buttonText)
        buildNotification(
            collapsedView, expandedView, createActivityIntent(
                "NOTIFICATION_RESTORE_GENERATE_TIMES", extras ?: bundleOf()
            )
        )
        notificationManager.notify(notificationId, builder)
    }

    /**
     * This works like showRestoreGenerateTimes and adds the two-days banner to the expanded view.
     */
    private fun showTwoDays() {
        val collapsedView = RemoteViews(context.packageName, Layouts.reminder2_fragment_small_text)
        val title = context.getString(Strings.notification_two_days_title)
        val description = context.getString(Strings.notification_two_days_description)
        val buttonText = context.getString(Strings.notification_two_days_action)
        collapsedView.setTextViewText(Ids.tv_title, title)
        collapsedView.setTextViewText(Ids.tv_description, description)

        val expandedView = RemoteViews(context.packageName, Layouts.reminder2_fragment_large_text)
        iconResId?.let {
            collapsedView.setImageViewResource(
                Ids.img_icon,
                it
            )
        }
        iconResId?.let {
            expandedView.setImageViewResource(
                Ids.img_icon,
                it
            )
        }
        expandedView.setImageViewResource(
            Ids.img_banner, Drawables.img_notification_banner_two_days
        )
        expandedView.setTextViewText(Ids.tv_title, title)
        expandedView.setTextViewText(Ids.tv_description, description)
        expandedView.setTextViewText(Ids.tv_action, buttonText)
        buildNotification(
            collapsedView, expandedView, createActivityIntent(
                "NOTIFICATION_TWO_DAYS", extras ?: bundleOf()
            )
        )
        notificationManager.notify(notificationId, builder)
    }

    /**
     * If styleData is null, this returns before anything is built, so no notification appears.
     * show only passes NOTIFICATION_DAILY, so the HTML title branch is the one that runs.
     */
    private fun showStyledNotification(notificationType: String) {
        val styleData = this.styleData ?: return
        val type = styleData.styleName
        // Example: title "Hi" and styleName "Pop" give "Hi" followed by a bold, colored "Pop". A
        // null title appears as the literal text "null" because of the string template.
        // FROM_HTML_MODE_LEGACY requires API 24.
        val title = if (notificationType == "NOTIFICATION_DAILY") {
            Html.fromHtml(
                "${this.title} <b><font color='#DD8F19'>$type</font></b>",
                Html.FROM_HTML_MODE_LEGACY
            )
        } else {
            this.title
        }
        Log.i(tag, "showNotificationWithStyle: title: $title")
        val collapsedView = RemoteViews(context.packageName, Layouts.reminder2_fragment_big_text)
        collapsedView.setTextViewText(Ids.tv_title, title)
        val expandedView = RemoteViews(context.packageName, Layouts.reminder2_fragment_large_style)
        expandedView.setTextViewText(Ids.tv_title, title)
        // The notification is only posted once the style thumbnail has loaded
        if (!styleData.thumbRes.isNullOrBlank()) {
            // Glide loads the image asynchronously. The target reads the helper's fields only when
            // the bitmap arrives, so setter calls made between show and that moment change what is
            // posted. A null or blank thumbRes means nothing is posted at all.
            Glide.with(context)
                .asBitmap()
                .load(styleData.thumbRes)
                .into(
                    BitmapTarget(
                        collapsedView, expandedView, this, notificationType
                    )
                )
        }
    }

    /**
     * Writes KEY_CLICK_FROM, KEY_NOTIFICATION_ID and KEY_NOTIFICATION_TYPE into the given bundle,
     * changing the caller's object, and attaches it to an intent for SDKSplashActivity.
     */
    private fun createActivityIntent(
        type: String, data: Bundle
    ): PendingIntent {
        val notificationIntent =
            Intent(context, SDKSplashActivity::class.java)
        data.putString("KEY_CLICK_FROM", "notification")
        data.putInt("KEY_NOTIFICATION_ID", notificationId)
        data.putString("KEY_NOTIFICATION_TYPE", type)
        notificationIntent.putExtras(data)
        // NEW_TASK is required to start an activity from a non-activity context. CLEAR_TASK
        // removes the app's existing task, so the splash activity starts as a fresh root.
        notificationIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        // PendingIntents are matched by intent target and request code, and extras are ignored in
        // that match. FLAG_UPDATE_CURRENT therefore replaces the extras of any live PendingIntent
        // that has the same request code. A mutability flag such as FLAG_IMMUTABLE is required
        // from Android 12.
        return PendingIntent.getActivity(
            context,
            getRequestCode(type),
            notificationIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * The no-argument CustomTarget loads at the image's original size. onLoadFailed is not
     * overridden, so a failed load posts nothing. The target holds the helper until Glide finishes
     * or clears the load.
     */
    private class BitmapTarget(
        private val collapsedViews: RemoteViews,
        private val expandedViews: RemoteViews,
        private val helper: NotificationHelper,
        private val type: String
    ) : CustomTarget<Bitmap>() {
        override fun onResourceReady(
            resource: Bitmap, transition: Transition<in Bitmap>?
        ) {
            // The same bitmap goes into img_icon in both layouts.
            collapsedViews.setImageViewBitmap(Ids.img_icon, resource)
            expandedViews.setImageViewBitmap(Ids.img_icon, resource)
            // This replaces any bundle given to withExtras with one that holds only KEY_STYLE_ID.
            // The !! requires styleData to still be non-null when the bitmap arrives;
            // showStyledNotification checked this before starting the load.
            helper.extras = bundleOf(
                "KEY_STYLE_ID" to helper.styleData!!.styleId
            )
            // These are the same build and post steps the other types take synchronously, run here
            // from Glide's callback once both views have their bitmap.
            helper.buildNotification(
                collapsedViews, expandedViews, helper.createActivityIntent(
                    type, helper.extras ?: bundleOf(),
                )
            )
            helper.notificationManager.notify(
                helper.notificationId, helper.builder
            )
        }

        /**
         * Left empty: nothing here keeps state that has to be dropped when Glide clears the load.
         */
        override fun onLoadCleared(placeholder: Drawable?) {}
    }

    companion object {
        /**
         * This log tag is shared by show and showStyledNotification.
         */
        private val tag = NotificationHelper::class.java.simpleName

        // Every notification type shares the same notification id
        fun getNotificationId(notificationType: String): Int {
            // The type argument has no effect on the result, so withNotificationType leaves the id
            // at this value.
            return 100008
        }

        /**
         * FIRST_VIEW and EXPIRE both map to 10004, so one's PendingIntent extras overwrite the
         * other's. DAILY, like any type not listed, gets 10001. SUBSCRIPTION_FAIL never reaches
         * this method, because its intent is built with the CONTINUE type.
         */
        private fun getRequestCode(notificationType: String): Int {
            return when (notificationType) {
                "NOTIFICATION_SUBSCRIPTION_FIRST_VIEW" -> 10004
                "NOTIFICATION_SUBSCRIPTION_EXPIRE" -> 10004
                "NOTIFICATION_TWO_DAYS" -> 10005
                "NOTIFICATION_RESTORE_GENERATE_TIMES" -> 10006
                "NOTIFICATION_SUBSCRIPTION_CONTINUE" -> 10007
                "NOTIFICATION_DOWNLOAD" -> 10003
                else -> 10001
            }
        }
    }
}
