package app.colors

import app.R

/** Colours of the crop screen's size labels. */
object CropColors {
    /** The number after the "W" / "H" letter. */
    val secondary: Int = R.color.colorTextSecondary
}
