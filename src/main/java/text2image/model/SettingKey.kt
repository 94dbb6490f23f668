package text2image.model

/** The advanced text-to-image settings that are stored, each under its [key]. */
enum class SettingKey(val key: String) {
    NegativePrompt("negative_prompt"),
    BatchSize("batch_size"),
    Steps("steps"),
}
