/*
 * Holds two optional strings that kotlinx.serialization decodes from the snake_case keys
 * splash_background and icon_loading.
 */
package splash.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so JSON that lacks either key still decodes.
 */
@Serializable
@SerialName("com.elrino.firstopen.pelletix.data.uiconfig.model.SplashConfigDto")
data class SplashConfigDto(
    @SerialName("splash_background") val splashBackground: String? = null,
    @SerialName("icon_loading") val iconLoading: String? = null
)
