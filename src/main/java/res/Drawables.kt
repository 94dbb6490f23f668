package res

import app.R

/** Drawable resources read by role. */
object Drawables {
    val watermark = R.drawable.watermark
    val backIcon = R.drawable.ic_back
    val bg_btn_primary = R.drawable.bg_btn_primary
    val ic_notification_badge = R.drawable.ic_notification_badge
    val ic_notification_icon = R.drawable.ic_notification_icon
    val ic_notification_small = R.drawable.ic_notification_small
    val img_notification_banner_first_view = R.drawable.img_notification_banner_first_view
    val img_notification_banner_subscription = R.drawable.img_notification_banner_subscription
    val img_notification_banner_two_days = R.drawable.img_notification_banner_two_days
}
