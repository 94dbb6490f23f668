package app.repository

import kotlinx.coroutines.flow.Flow
import app.data.model.CategoryArtEntity

/**
 * Category storage: only the lookup suspends. Adds, clearing and observing are plain calls.
 */
interface CategoryStore {

    /**
     * Add categories.
     */
    fun addCategories(vararg categories: CategoryArtEntity)

    /**
     * Remove all categories.
     */
    fun clear()

    /**
     * Find a category of a given id.
     */
    suspend fun findCategory(categoryId: String): CategoryArtEntity?

    /**
     * Observe the list of categories.
     */
    fun observeCategories(): Flow<List<CategoryArtEntity>>
}
