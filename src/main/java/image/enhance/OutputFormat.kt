package image.enhance

/**
 * Output image formats for enhanced images
 */
enum class OutputFormat {
    /**
     * JPEG is the default output format when an EnhanceRequest omits one.
     */
    JPEG,
    PNG,
    WEBP
}
