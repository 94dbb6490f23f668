package image.enhance

/**
 * Status of enhancement processing
 */
enum class EnhanceStatus {
    /**
     * EnhanceResult has no default status, so every result must name one of these.
     */
    PENDING,
    PROCESSING,
    COMPLETED,
    FAILED,
    CANCELLED
}
