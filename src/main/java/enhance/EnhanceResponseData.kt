/*
 * Response payload with a nullable path string and a non-null url string.
 */
package enhance

import com.google.gson.annotations.SerializedName

data class EnhanceResponseData(
    @SerializedName("path") val path: String? = "",
    @SerializedName("url") val url: String = "",
)
