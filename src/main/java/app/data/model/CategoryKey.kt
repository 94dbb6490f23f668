package app.data.model

/**
 * A style category as the app models it: the fields that CategoryArtEntity.toModel copies.
 */
data class CategoryKey(
    val id: String,
    val name: String,
    val type: String
)
