package app.data.model

/** A group of styles, delivered to ItemListener beside the art styles. */
class StyleGroupEntity(
    val id: String,
    val name: String,
)
