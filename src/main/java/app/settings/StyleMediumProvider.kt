package app.settings

/**
 * Position, in the style list, of the style the user picked last. Analytics report it as the
 * style's position ("style_position" / "style_medium"); it is null until a style is picked.
 */
object StyleMediumProvider {

    private var selectedIndex: Int? = null

    fun setSelectedIndex(index: Int) {
        selectedIndex = index
    }

    fun setCurrent(position: Int) = setSelectedIndex(position)

    fun getStyleMedium(): Int? = selectedIndex

    fun position(): Int? = selectedIndex

    /** The picked position, 0 before any pick. */
    val intensity: Int get() = selectedIndex ?: 0

    fun current(): Int = intensity

    /** The text-to-image models of the style list; no screen hands the provider any, so none. */
    fun getAllStyles(): List<aimodel.AiModelInfo> = emptyList()
}
