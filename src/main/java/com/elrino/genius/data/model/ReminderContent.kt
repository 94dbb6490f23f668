package com.elrino.genius.data.model

/**
 * Plain text pair. Equality, hashCode and copy come from the data class.
 */
data class ReminderContent(
    val title: String, // Reminder title
    val description: String // Reminder description
)
