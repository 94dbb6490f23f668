package com.elrino.genius.data.model

/** One row of the Art tab: a style category ([id], [name]) and its styles, shown side by side. */
data class StyleCategoryHorizontal(
    val id: String,
    val name: String,
    val styles: List<StyleArtModel>,
)
