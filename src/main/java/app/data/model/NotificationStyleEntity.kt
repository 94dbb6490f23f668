package app.data.model

/**
 * A style offered by the daily notification, stored apart from the art catalogue. The fields are
 * those of the StyleModel it is made from and turned back into.
 */
data class NotificationStyleEntity(
    val id: String,
    val name: String?,
    val category: String?,
    val thumbnails: Map<String, String>,
    val type: String?,
    val positivePrompt: String?,
    val secretStyle: Boolean,
    val cmsStyleName: String?
)
