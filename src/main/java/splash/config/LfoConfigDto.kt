package splash.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both keys are optional; absent keys decode to null instead of failing.
 */
@Serializable
data class LfoConfigDto(
    @SerialName("lfo_button") val lfoButton: String? = null,
    @SerialName("lfo_button_color") val lfoButtonColor: String? = null
) {
    /** The LFO screen's video, preloaded by the splash; absent decodes to null. */
    @SerialName("video_url") val videoUrl: String? = null
}
