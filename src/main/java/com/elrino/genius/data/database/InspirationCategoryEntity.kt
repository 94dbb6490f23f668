package com.elrino.genius.data.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A category of the text-to-image inspirations, in the server's order ([position]). */
@Entity(tableName = "inspiration_category")
data class InspirationCategoryEntity(
    @PrimaryKey val id: String,
    val name: String,
    val position: Int,
)
