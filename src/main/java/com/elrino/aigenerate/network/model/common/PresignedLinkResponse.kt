package com.elrino.aigenerate.network.model.common

import com.google.gson.annotations.SerializedName

/**
 * An upload slot: PUT the image to url; path is the key by which the AI calls then name it.
 */
data class PresignedLinkResponse(
    @SerializedName("data") val data: LinkData? = null,
)

data class LinkData(
    @SerializedName("path") val path: String? = null,
    @SerializedName("url") val url: String? = null,
)
