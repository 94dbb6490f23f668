package app.aimodel

import aimodel.AiModelInfo

/** The models the app knows without asking the server, one per [ModelType]. */
object ModelProvider {
    val models: List<AiModelInfo> = ModelType.entries.map { type ->
        AiModelInfo(type.modelName).apply {
            baseUrl = "https://api-img-gen-wrapper.example"
            modelId = type.key
        }
    }
}
