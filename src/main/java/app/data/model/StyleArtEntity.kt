package app.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One art style as stored locally, linked to its category by categoryId. thumbnails maps a
 * thumbnail key ("before", "after", ...) to its URL.
 */
@Entity(tableName = "style_art")
data class StyleArtEntity(
    val name: String,
    val categoryId: String,
    @PrimaryKey val styleId: String,
    val thumbnails: Map<String, String>,
    val cmsStyleName: String,
    val isSecretStyle: Boolean,
    val isPremium: Boolean
)
