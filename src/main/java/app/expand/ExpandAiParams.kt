package app.expand

import Sf.c_2
import kotlin.random.Random

/**
 * Each side's scale defaults to 0.2. When seed is omitted, a new one is drawn per instance from 1
 * to 99999, since nextInt excludes 100000.
 */
data class ExpandAiParams(
    @c_2("file")
    val file: String,
    @c_2("prompt")
    val prompt: String? = null,
    @c_2("negativePrompt")
    val negativePrompt: String? = null,

    @c_2("leftScale")
    val leftScale: Float = 0.2f,
    @c_2("rightScale")
    val rightScale: Float = 0.2f,
    @c_2("upScale")
    val upScale: Float = 0.2f,
    @c_2("downScale")
    val downScale: Float = 0.2f,
    @c_2("maxSize")
    val maxSize: Int = 880,
    @c_2("guidanceScale")
    val guidanceScale: Int = 7,
    @c_2("numInferenceSteps")
    val numInferenceSteps: Int = 20,
    @c_2("seed")
    val seed: Int = Random.nextInt(1,100000),
    @c_2("acceptNSFW")
    val acceptNSFW: Boolean = false,
    @c_2("aiFamily")
    val aiFamily: String = "out-painting"
)
