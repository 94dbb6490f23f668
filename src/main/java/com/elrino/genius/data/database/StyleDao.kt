/*
 * Room backs the style repository with the style_art table, which is written, emptied, looked up
 * and observed. One hand-written method groups the styles under the categories read from
 * category_art.
 */
package com.elrino.genius.data.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.data.model.CategoryArtEntity
import app.data.model.StyleArtEntity
import app.repository.StyleRepository
import kotlinx.coroutines.flow.Flow

@Dao
abstract class StyleDao : StyleRepository {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract override fun addStyles(vararg styles: StyleArtEntity)

    @Query("DELETE FROM style_art")
    abstract override fun clearStyles()

    @Query("SELECT * FROM style_art WHERE styleId = :styleId")
    abstract override suspend fun findStyleById(styleId: String): StyleArtEntity?

    @Query("SELECT * FROM category_art")
    abstract fun categories(): List<CategoryArtEntity>

    @Query("SELECT * FROM style_art")
    abstract fun styles(): List<StyleArtEntity>

    /** Each style under its category, in the order stored; styles of an unknown category under null. */
    override fun getStylesByCategory(): Map<CategoryArtEntity?, List<StyleArtEntity>> {
        // Indexing the categories by id turns each style's lookup into a map access. If two
        // categories share an id, the later one in the list wins.
        val categories = categories().associateBy { it.id }
        // Neither read is a suspend function, so both run on the caller's thread and outside any
        // shared transaction. A category written between them can be missed.
        return styles().groupBy { categories[it.categoryId] }
    }

    @Query("SELECT * FROM style_art WHERE styleId = :styleId")
    abstract override fun observeStyle(styleId: String): Flow<StyleArtEntity?>

    @Query("SELECT * FROM style_art")
    abstract override fun observeStyles(): Flow<List<StyleArtEntity>>

    /**
     * The flow re-emits whenever style_art changes, even for rows of other categories.
     */
    @Query("SELECT * FROM style_art WHERE categoryId = :categoryId")
    abstract override fun observeStylesByCategory(categoryId: String): Flow<List<StyleArtEntity>>
}
