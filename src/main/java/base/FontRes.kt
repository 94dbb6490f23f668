package base

import app.R

/** Font resources of the consent screens. */
object FontRes {
    val titleFont = R.font.title_font
    val bodyFont = R.font.body_font
    val ctaFont = R.font.cta_font
    val closeButtonFont = R.font.close_button_font
}
