/*
 * Serializable pair that maps the JSON keys color_id and color_value to two strings.
 */
package splash.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CustomColorDto(
    @SerialName("color_id") val colorId: String,
    @SerialName("color_value") val colorValue: String
)
