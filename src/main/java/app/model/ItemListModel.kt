package app.model

/** The colour palette of the onboarding screens. */
data class ItemListModel(
    val items: List<ItemModel>,
)
