/*
 * A parcelable generated image with its style. Each instance built without an explicit id gets a
 * new random UUID string.
 */
package com.elrino.genius.data.model

import android.os.Parcelable
import com.main.coreai.model.StyleModel
import kotlinx.parcelize.Parcelize
import java.util.UUID

@Parcelize
data class PhotoGeneratedModel(
    val styleModel: StyleModel,
    val imagePath: String,
    val id: String = UUID.randomUUID().toString(),
    val isNotSafeForWork: Boolean = false
) : Parcelable
