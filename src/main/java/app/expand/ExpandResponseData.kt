/*
 * Result payload holding a returned path and a link url.
 */
package app.expand

import com.google.gson.annotations.SerializedName

data class ExpandResponseData(
    @SerializedName("path")
    val path: String? = "",
    @SerializedName("url") // link url
    val url: String = "",
)
