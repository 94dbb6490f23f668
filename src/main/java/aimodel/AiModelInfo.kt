package aimodel

/** A text-to-image model as the settings show it: its name and a preview image. */
class AiModelInfo(private val name: String, private val imageUrl: String) {

    fun getName(): String = name

    fun getImageUrl(): String = imageUrl

    /** A model known by name only, with no preview image. */
    constructor(name: String) : this(name, "")

    /** The server that generates with this model; the prompt screen adds the API path. */
    var baseUrl: String = ""

    /** The id the server knows this model by. */
    var modelId: String = ""
}
