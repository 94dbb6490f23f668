package data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A prompt the user generated with, kept in the prompt history. */
@Parcelize
data class Prompt(val data: String) : Parcelable {

    /** The prompt's text. */
    val text: String
        get() = data
}
