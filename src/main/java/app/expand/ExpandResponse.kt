/*
 * Gson-mapped response wrapper; reading data before it is filled throws.
 */
package app.expand

import com.google.gson.annotations.SerializedName

class ExpandResponse {
    @SerializedName("data")
    lateinit var data: ExpandResponseData
}
