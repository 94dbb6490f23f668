package aigenerate.model

import java.io.File

/**
 * One photo-to-art generation: the photo at [imagePath] redrawn in the catalogue style whose id is
 * [styleId]. The getters give the fields of the request body; a generation asks for one
 * result and leaves the optional refinements unset.
 */
class ArtRequest(
    private val imagePath: String,
    private val styleId: String,
    private val userPrompt: String? = null,
) {
    fun getImageFile(): File = File(imagePath)

    fun getImageStyleId(): String = styleId

    fun getAppName(): String = APP_NAME

    fun getResultNum(): Int = 1

    fun getObjId(): String? = null

    fun getExpressionId(): String? = null

    fun getColorId(): String? = null

    fun getEmotionId(): String? = null

    fun getArtistId(): String? = null

    fun getSize(): String? = null

    fun getKey2(): String? = null

    fun getPosition(): Int? = null

    fun getLensId(): String? = null

    private companion object {
        const val APP_NAME = "AI_Genius"
    }
}
