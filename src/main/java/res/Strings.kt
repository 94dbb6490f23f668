package res

import app.R

/** String resources read by role. */
object Strings {
    val generateError = R.string.generate_error
    val networkError = R.string.network_error
}
