package entity

import java.io.File

/**
 * One out-painting request: the photo, where the result goes, optional prompts, how far each side
 * grows (as a share of the photo's width or height) and the largest side of the result.
 */
data class OutPaintingParams(
    val file: File?,
    val outputDir: File,
    val prompt: String? = null,
    val negativePrompt: String? = null,
    val leftScale: Float = 0.2f,
    val rightScale: Float = 0.2f,
    val upScale: Float = 0.2f,
    val downScale: Float = 0.2f,
    val maxSize: Int = 880,
)
