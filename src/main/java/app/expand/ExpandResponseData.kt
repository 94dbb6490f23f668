package app.expand

import Sf.c_2

/**
 * path is nullable and url is not; both default to empty strings.
 */
data class ExpandResponseData(
    @c_2("path")
    val path: String? = "",
    @c_2("url") // link url
    val url: String = "",
)
