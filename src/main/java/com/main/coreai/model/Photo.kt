package com.main.coreai.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A picked picture (sent as a Parcelable extra). Positional order is the one
 * `AIGeneratorSelectionViewModel` passes: id, path, added date, uri, sample flag.
 */
@Parcelize
data class Photo(
    var id: String? = null,
    var picturePath: String? = null,
    var addedDate: String? = null,
    var imageUri: String? = null,
    private val isSample: Boolean = false
) : Parcelable {
    fun photoIsSample(): Boolean = isSample
}
