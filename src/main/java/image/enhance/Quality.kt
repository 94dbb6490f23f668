package image.enhance

/**
 * Quality levels for enhancement processing
 */
enum class Quality {
    /**
     * Declaration order sets ordinal and compareTo; reordering changes both. HIGH is the request
     * default.
     */
    LOW,
    MEDIUM,
    HIGH,
    ULTRA
}
