/*
 * Room table row for an art category, keyed by its unique id.
 */
package app.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "category_art")
data class CategoryArtEntity(
    @PrimaryKey val id: String,
    val name: String,
    val type: String
)
