package aigenerate.dto

import com.google.gson.annotations.SerializedName

/**
 * JSON body of the art call. [key] names the photo already uploaded to the server; unset optional
 * fields are left out of the JSON.
 */
data class ArtRequestBody(
    @SerializedName("key") val key: String,
    @SerializedName("imageStyleId") val imageStyleId: String,
    @SerializedName("appName") val appName: String,
    @SerializedName("resultNum") val resultNum: Int,
    @SerializedName("objId") val objId: String? = null,
    @SerializedName("expressionId") val expressionId: String? = null,
    @SerializedName("colorId") val colorId: String? = null,
    @SerializedName("emotionId") val emotionId: String? = null,
    @SerializedName("artistId") val artistId: String? = null,
    @SerializedName("size") val size: String? = null,
    @SerializedName("key2") val key2: String? = null,
    @SerializedName("position") val position: Int? = null,
    @SerializedName("lensId") val lensId: String? = null,
)
