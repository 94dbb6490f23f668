package aimodel

/** The model's name as a property, for callers that read `model.name`. */
val AiModelInfo.name: String
    get() = getName()
