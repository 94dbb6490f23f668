/*
 * Gson response model whose payload is stored under the "data" key.
 */
package enhance

import com.google.gson.annotations.SerializedName

data class EnhanceResponse(
    @SerializedName("data") var data: EnhanceResponseData,
)
