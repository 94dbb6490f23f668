package coreresources

import app.R

/** View ids of the shared core widgets. */
object Ids {
    val tvMessage = R.id.tvMessage
    val img_badge = R.id.img_badge
    val img_banner = R.id.img_banner
    val img_icon = R.id.img_icon
    val tv_action = R.id.tv_action
    val tv_description = R.id.tv_description
    val tv_title = R.id.tv_title
}
