package strings

import app.R

/** Messages of the share helpers. */
object StringResources {
    val appNotInstalled: Int = R.string.app_not_installed
    val cannotShareContent: Int = R.string.cannot_share_content
}
