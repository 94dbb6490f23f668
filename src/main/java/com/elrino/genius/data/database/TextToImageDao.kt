/*
 * Prompts are read newest first, and settings and inspirations are observed as flows. The
 * inspirations are swapped out whole inside one transaction.
 */
package com.elrino.genius.data.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import entity.InspirationStyleEntity
import kotlinx.coroutines.flow.Flow
import text2image.model.SettingValue

/** The text-to-image tables: the prompt history, the advanced settings and the inspirations. */
@Dao
interface TextToImageDao {
    @Query("SELECT * FROM prompt_history ORDER BY updatedAt DESC")
    fun observePrompts(): Flow<List<PromptEntity>>

    /**
     * The prompt text is the primary key, so saving a prompt that is already stored replaces its
     * row and with it its updatedAt.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPrompt(prompt: PromptEntity)

    /**
     * Changes only the time of a stored prompt. For a prompt that is not stored, no row is updated
     * and none is inserted.
     */
    @Query("UPDATE prompt_history SET updatedAt = :updatedAt WHERE prompt = :prompt")
    suspend fun touchPrompt(prompt: String, updatedAt: Long)

    @Query("DELETE FROM prompt_history WHERE prompt = :prompt")
    suspend fun deletePrompt(prompt: String)

    @Query("SELECT * FROM text_to_image_setting")
    fun observeSettings(): Flow<List<SettingValue>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveSettings(vararg settings: SettingValue)

    @Query("SELECT * FROM inspiration_category ORDER BY position")
    fun observeInspirationCategories(): Flow<List<InspirationCategoryEntity>>

    @Query("SELECT * FROM inspiration_style WHERE categoryId = :categoryId")
    fun observeInspirationStyles(categoryId: String): Flow<List<InspirationStyleEntity>>

    @Query("DELETE FROM inspiration_category")
    suspend fun clearInspirationCategories()

    @Query("DELETE FROM inspiration_style")
    suspend fun clearInspirationStyles()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertInspirations(categories: List<InspirationCategoryEntity>, styles: List<InspirationStyleEntity>)

    /** Replaces the stored inspirations with the server's. */
    @Transaction
    suspend fun replaceInspirations(categories: List<InspirationCategoryEntity>, styles: List<InspirationStyleEntity>) {
        // Inside the transaction, both clears and the insert commit together, so observers never
        // see the tables empty between steps. If any step throws, all of them roll back.
        clearInspirationCategories()
        clearInspirationStyles()
        insertInspirations(categories, styles)
    }
}
