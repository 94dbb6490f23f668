package config

import app.R

/** Texts of the photo picker. */
object Labels {
    /** The folder name shown while all photos are listed. */
    val defaultFolder: Int = R.string.all
}
