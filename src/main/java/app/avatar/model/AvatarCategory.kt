/*
 * Enumerates avatar style categories, each with a human-readable label.
 */
package app.avatar.model

enum class AvatarCategory(val label: String) {
    GENERAL("General"),
    REALISTIC("Realistic"),
    CARTOON("Cartoon"),
    ANIME("Anime"),
    ARTISTIC("Artistic"),
    FANTASY("Fantasy")
}
