/*
 * Room generates each method here from its annotation to back the category store with the
 * category_art table, which is written, emptied, looked up by id and observed as a whole.
 */
package com.elrino.genius.data.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.data.model.CategoryArtEntity
import app.repository.CategoryStore
import kotlinx.coroutines.flow.Flow

@Dao
interface CategoryDao : CategoryStore {
    /**
     * A row whose key is already stored replaces the stored row instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun addCategories(vararg categories: CategoryArtEntity)

    @Query("DELETE FROM category_art")
    override fun clear()

    @Query("SELECT * FROM category_art WHERE id = :categoryId")
    override suspend fun findCategory(categoryId: String): CategoryArtEntity?

    @Query("SELECT * FROM category_art")
    override fun observeCategories(): Flow<List<CategoryArtEntity>>
}
