package text2image.model

/** One text-to-image call as the prompt screen builds it from its settings. */
data class GenerateRequest(
    val baseUrl: String,
    val modelId: String,
    val prompt: String,
    val negativePrompt: String,
    val batchSize: Int,
    val steps: Int,
    val seed: Int,
    val mode: Int,
    val modelVersion: String,
)
