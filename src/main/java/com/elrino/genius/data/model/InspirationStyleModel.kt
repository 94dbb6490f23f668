/*
 * Holds one inspiration style with its own id, category id, name, positive text and thumbnail.
 */
package com.elrino.genius.data.model

data class InspirationStyleModel(
    val id: String,
    val categoryId: String,
    val name: String,
    val textPositive: String,
    val thumbnail: String,
)
