package coreresources

import app.R

/** View ids of the shared core widgets. */
object Ids {
    val tvMessage = R.id.tvMessage
}
