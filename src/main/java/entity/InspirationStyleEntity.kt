package entity

/**
 * Stored form of an inspiration style: the fields that InspirationStyleModel.toEntity copies.
 */
data class InspirationStyleEntity(
    val id: String,
    val categoryId: String,
    val name: String,
    val textPositive: String,
    val thumbnail: String
)
