package cropui

import app.R

/** Backgrounds of the ratio buttons under the crop view. */
object RatioBackground {
    val SELECTED: Int = R.drawable.bg_ratio_selected
    val UNSELECTED: Int = R.drawable.bg_ratio_normal
}
