/*
 * Plain holder for an art style's id, display name and enabled flag.
 */
package app.data.model

class ArtStyleEntity(
    val id: String,
    val name: String,
    val enabled: Boolean,
)
