package resources

import app.R

/** Backgrounds of the crop-ratio buttons: the selected one and the others. */
object RatioBackgroundRes {
    val bg_ratio_selected = R.drawable.bg_ratio_selected
    val bg_ratio_unselected = R.drawable.bg_ratio_normal
}
