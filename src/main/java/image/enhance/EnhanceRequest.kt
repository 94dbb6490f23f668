package image.enhance

/**
 * Request data for image enhancement
 *
 * @param inputImagePath Path to the input image file
 * @param quality Enhancement quality level
 * @param ratio Aspect ratio
 * @param outputFormat Desired output format
 * @param preserveOriginalSize Whether to preserve original dimensions
 * @param requestId Identifier of the request
 * @param timestamp When the request was created
 */
data class EnhanceRequest(
    val inputImagePath: String,
    val quality: Quality = Quality.HIGH,
    val ratio: String,
    val outputFormat: OutputFormat = OutputFormat.JPEG,
    val preserveOriginalSize: Boolean = false,
    val requestId: String = "",
    val timestamp: Long = System.currentTimeMillis()
)
