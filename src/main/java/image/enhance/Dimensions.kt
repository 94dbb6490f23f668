package image.enhance

/**
 * Width and height in pixels of an enhanced image (EnhanceResult.dimensions).
 */
data class Dimensions(
    val width: Int,
    val height: Int
)
