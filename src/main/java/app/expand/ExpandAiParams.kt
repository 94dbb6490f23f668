/*
 * Holds the request parameters for an out-painting image expansion call, serialized by Gson under
 * the listed keys: the source file, optional prompts, a fraction for each side, a size cap and
 * inference settings.
 */
package app.expand

import com.google.gson.annotations.SerializedName
import kotlin.random.Random

/**
 * Each side expands by 0.2 by default. The seed is drawn each time an instance is built, in the
 * range 1 to 99999, because the upper bound of nextInt is exclusive.
 */
data class ExpandAiParams(
    @SerializedName("file")
    val file: String,
    @SerializedName("prompt")
    val prompt: String? = null,
    @SerializedName("negativePrompt")
    val negativePrompt: String? = null,

    @SerializedName("leftScale")
    val leftScale: Float = 0.2f,
    @SerializedName("rightScale")
    val rightScale: Float = 0.2f,
    @SerializedName("upScale")
    val upScale: Float = 0.2f,
    @SerializedName("downScale")
    val downScale: Float = 0.2f,
    @SerializedName("maxSize")
    val maxSize: Int = 880,
    @SerializedName("guidanceScale")
    val guidanceScale: Int = 7,
    @SerializedName("numInferenceSteps")
    val numInferenceSteps: Int = 20,
    @SerializedName("seed")
    val seed: Int = Random.nextInt(1,100000),
    @SerializedName("acceptNSFW")
    val acceptNSFW: Boolean = false,
    @SerializedName("aiFamily")
    val aiFamily: String = "out-painting"
)
