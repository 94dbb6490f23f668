package com.elrino.genius.data.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One prompt of the text-to-image history; the latest [updatedAt] comes first. */
@Entity(tableName = "prompt_history")
data class PromptEntity(
    @PrimaryKey val prompt: String,
    val updatedAt: Long,
)
