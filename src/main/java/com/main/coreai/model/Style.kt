package com.main.coreai.model

/** A banner style as read (Gson) from the banner style JSON. */
data class Style(
    val id: String? = null,
    val thumbnail: String? = null,
    val type: Boolean = false
)
