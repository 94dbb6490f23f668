package com.main.coreai.model

/** A category of styles; `styles` is filled after construction by the repositories. */
data class StyleCategory(
    val id: String,
    val name: String,
    val styles: MutableList<StyleModel> = ArrayList()
)
