package common

import app.R

/** String resources of the result screens, by resource name. */
object StringsIds {
    val app_name = R.string.app_name
    val download_standard = R.string.download_standard
}
