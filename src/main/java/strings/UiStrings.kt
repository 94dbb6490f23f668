package strings

import app.R

/** String resources read by role. */
object UiStrings {
    val normal_genius_failed_request_permission = R.string.failed_request_permission
}
