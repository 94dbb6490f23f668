package splash.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The onboarding UI config from remote config: the LFO button and the ONB1, ONB2 and ONB4
 * screens. Every key is optional; absent keys decode to null.
 */
@Serializable
data class ConfigDto(
    @SerialName("lfo") val lfo: LfoConfigDto? = null,
    @SerialName("onb1") val onb1: OnboardingScreenDto? = null,
    @SerialName("onb2") val onb2: OnboardingScreenDto? = null,
    @SerialName("onb4") val onb4: OnboardingScreenDto? = null
)

/**
 * One onboarding screen: its media (content), texts and the colour ids resolved through the
 * palette. isImage tells whether content is a picture or a video.
 */
@Serializable
data class OnboardingScreenDto(
    @SerialName("content") val content: String? = null,
    @SerialName("background_text_color") val backgroundTextColor: String? = null,
    @SerialName("title") val title: String? = null,
    @SerialName("title_color") val titleColor: String? = null,
    @SerialName("subtitle") val subtitle: String? = null,
    @SerialName("subtitle_color") val subtitleColor: String? = null,
    @SerialName("button_content") val buttonContent: String? = null,
    @SerialName("button_content_color") val buttonContentColor: String? = null,
    @SerialName("is_image") val isImage: Boolean? = null,
    @SerialName("slider_color") val sliderColor: String? = null,
    @SerialName("show_background_content") val showBackgroundContent: Boolean? = null
) {
    val mediaUrl: String? get() = content

    val isVideo: Boolean? get() = isImage?.not()
}
