package sample

import app.R

/** The sample photo the picker shows without storage permission. */
object SampleConfig {
    /** The name shown above the sample photo. */
    val folderName: Int = R.string.sample_photos
}
