package aigenerate.dto

import com.google.gson.annotations.SerializedName

/** Answer of the art call: `{"data": {"path": ..., "url": ...}}`, the result kept at url. */
class ArtResponse(@SerializedName("data") private val data: ArtResult?) {
    fun getData(): ArtResult? = data
}

class ArtResult(
    @SerializedName("path") private val path: String?,
    @SerializedName("url") private val url: String?,
) {
    fun getUrl(): String? = url
}
