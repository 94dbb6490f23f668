package app.data.model

/**
 * toModel copies all three fields unchanged into CategoryKey.
 */
data class CategoryArtEntity(
    val id: String,
    val name: String,
    val type: String
)
