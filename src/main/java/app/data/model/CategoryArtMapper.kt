/*
 * Copies a stored category row field by field into a CategoryKey.
 */
package app.data.model

fun CategoryArtEntity.toModel(): CategoryKey =
    CategoryKey(
        id = this.id,
        name = this.name,
        type = this.type
    )
