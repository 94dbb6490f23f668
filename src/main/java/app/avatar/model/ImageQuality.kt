package app.avatar.model

/**
 * Parcels store the constant name; key and label are never written.
 */
enum class ImageQuality(val key: String, val label: String) {
    DRAFT("draft", "Draft"),
    STANDARD("standard", "Standard"),
    HIGH("high", "High Quality")
}
