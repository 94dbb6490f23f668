package app.repository

import kotlinx.coroutines.flow.Flow
import app.data.model.CategoryArtEntity
import app.data.model.StyleArtEntity

/**
 * Only `findStyleById` suspends. `getStylesByCategory` returns a map with nullable keys, so one
 * group may sit under a null category.
 */
interface StyleRepository {

    /**
     * Add styles.
     */
    fun addStyles(vararg styles: StyleArtEntity)

    /**
     * Delete all styles.
     */
    fun clearStyles()

    /**
     * Find a style of a given id.
     */
    suspend fun findStyleById(styleId: String): StyleArtEntity?

    /**
     * Get all styles grouped by category.
     */
    fun getStylesByCategory(): Map<CategoryArtEntity?, List<StyleArtEntity>>

    /**
     * Observe a specific style of the given id.
     */
    fun observeStyle(styleId: String): Flow<StyleArtEntity?>

    /**
     * Observe all styles.
     */
    fun observeStyles(): Flow<List<StyleArtEntity>>

    /**
     * Observe styles of a category by the given [categoryId].
     */
    fun observeStylesByCategory(categoryId: String): Flow<List<StyleArtEntity>>
}
