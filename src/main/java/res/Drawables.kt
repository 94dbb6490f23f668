package res

import app.R

/** Drawable resources read by role. */
object Drawables {
    val watermark = R.drawable.watermark
    val backIcon = R.drawable.ic_back
}
