package design

import app.R

/** Dimension resources read by role. */
object DimenRes {
    /** The size of the info popup's arrow. */
    val infoArrowSize = R.dimen.info_arrow_size
}
