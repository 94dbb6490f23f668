/*
 * Gson request body that carries a single file string under the key "file".
 */
package enhance

import com.google.gson.annotations.SerializedName

data class EnhanceRequest(
    @SerializedName("file") val file: String,
)
