package app.model

/** One palette colour: its id and its value. */
data class ItemModel(
    val id: String,
    val value: String,
)
