package model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One text-to-image request as the prompt screen builds it and the loading and result screens
 * replay it (passed between them as a Parcelable extra). [modelId] names the model; [style] and
 * [sampler] are the style id and model family sent with the prompts; [size] is the "WxH" text of
 * the image size. Zero [steps], [timeoutSeconds] or [retries] leave the choice to the generator.
 */
@Parcelize
data class TextToImageModel(
    val modelId: String = "",
    val style: String = "",
    val sampler: String = "",
    val samples: Int = 1,
    val positivePrompt: String = "",
    val negativePrompt: String = "",
    val steps: Int = 0,
    val guidanceScale: Int = 0,
    val seed: Int = 0,
    val size: String = "",
    val timeoutSeconds: Int = 0,
    val retries: Int = 0,
) : Parcelable {

    val promptText: String
        get() = positivePrompt

    val negativePromptText: String
        get() = negativePrompt

    val stylesText: String
        get() = style

    val sizeText: String
        get() = size

    /** How many images to make. */
    val count: Int
        get() = samples
}
