/*
 * Serializable wrapper that decodes the JSON custom_colors array into a list of CustomColorDto
 * entries.
 */
package splash.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CustomColorsConfigDto(
    @SerialName("custom_colors") val customColors: List<CustomColorDto>
)
