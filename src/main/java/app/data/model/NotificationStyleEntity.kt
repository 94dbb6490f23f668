package app.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A style offered by the daily notification, stored apart from the art catalogue. The fields are
 * those of the StyleModel it is made from and turned back into.
 */
@Entity(tableName = "notification_style")
data class NotificationStyleEntity(
    @PrimaryKey val id: String,
    val name: String?,
    val category: String?,
    val thumbnails: Map<String, String>,
    val type: String?,
    val positivePrompt: String?,
    val secretStyle: Boolean,
    val cmsStyleName: String?
)
