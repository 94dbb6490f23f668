package layouts

import app.R

/** Layouts of the expand (outpaint) screen. */
object ExpandLayouts {
    val DEFAULT_LAYOUT = R.layout.activity_expand
}
