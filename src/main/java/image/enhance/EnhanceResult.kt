package image.enhance

/**
 * Result of image enhancement processing
 *
 * @param originalImagePath Path to the original input image
 * @param enhancedImagePath Path to the enhanced output image
 * @param status Processing status of the request
 * @param processingTime Processing time
 * @param fileSize Size of the enhanced image
 * @param dimensions Dimensions of the enhanced image
 * @param quality Quality level used for processing
 * @param ratio Aspect ratio used
 * @param errorMessage Error details if processing failed
 * @param requestId Request ID
 * @param timestamp When the result was created
 */
data class EnhanceResult(
    val originalImagePath: String,
    val enhancedImagePath: String?,
    val status: EnhanceStatus,
    val processingTime: Long = 0L,
    val fileSize: Long = 0L,
    val dimensions: Dimensions? = null,
    val quality: Quality,
    val ratio: String,
    val errorMessage: String? = null,
    val requestId: String = "",
    val timestamp: Long = System.currentTimeMillis()
)
