package app.aimodel

/**
 * The text-to-image models the app offers by name: [key] is how preferences and remote config
 * name one, [title] how the settings sheet shows it, [modelName] how the server lists it.
 */
enum class ModelType(val key: String, val title: String, val modelName: String) {
    ART("alledor", "AlleDor", "AlleDor"),
    REALISTIC("realistic", "Realistic", "Realistic");

    companion object {
        /** The model named by [key]; the art model when no model has that key. */
        fun fromKey(key: String?): ModelType = fromKeyOrDefault(key)

        fun fromKeyOrDefault(key: String?): ModelType =
            entries.firstOrNull { it.key.equals(key, ignoreCase = true) } ?: ART
    }
}
