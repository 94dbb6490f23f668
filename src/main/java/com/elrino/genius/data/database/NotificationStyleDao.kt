/*
 * Room backs the model store with the notification_style table, which is saved from a list and
 * observed as a whole. The flow emits again after each change.
 */
package com.elrino.genius.data.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.data.model.NotificationStyleEntity
import app.repository.ModelStore
import kotlinx.coroutines.flow.Flow

@Dao
interface NotificationStyleDao : ModelStore {
    /**
     * An item whose key is already stored overwrites the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun saveItems(items: List<NotificationStyleEntity>)

    @Query("SELECT * FROM notification_style")
    override fun observeItems(): Flow<List<NotificationStyleEntity>>
}
