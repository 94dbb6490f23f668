package app.data.model

/**
 * One art style as stored locally, linked to its category by categoryId. thumbnails maps a
 * thumbnail key ("before", "after", ...) to its URL.
 */
data class StyleArtEntity(
    val name: String,
    val categoryId: String,
    val styleId: String,
    val thumbnails: Map<String, String>,
    val cmsStyleName: String,
    val isSecretStyle: Boolean,
    val isPremium: Boolean
)
