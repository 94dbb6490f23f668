package aimodel

/** A text-to-image model as the settings show it: its name and a preview image. */
class AiModelInfo(private val name: String, private val imageUrl: String) {

    fun getName(): String = name

    fun getImageUrl(): String = imageUrl
}
