package model

/**
 * A video template of the AI video screen, as the template list serves it: its name and
 * thumbnail, the clip it renders to, the picture parts that take the generated or the original
 * photo, and the slots (the first holds the audio name, then the downloaded audio's path).
 */
class TemplateProject(
    val id: String = "",
    val name: String = "",
    val thumbnail: String = "",
    val video: String = "",
    val parts: List<Part> = emptyList(),
    val slots: List<Slot> = emptyList(),
) {
    class Part(var isImage: Boolean = false, var path: String = "", var width: Int = 0, var height: Int = 0)

    class Slot(var value: String = "")
}
