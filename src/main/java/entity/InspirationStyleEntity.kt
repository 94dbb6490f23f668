package entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Stored form of an inspiration style: the fields that InspirationStyleModel.toEntity copies.
 */
@Entity(tableName = "inspiration_style")
data class InspirationStyleEntity(
    @PrimaryKey val id: String,
    val categoryId: String,
    val name: String,
    val textPositive: String,
    val thumbnail: String
)
