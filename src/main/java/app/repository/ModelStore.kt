package app.repository

import kotlinx.coroutines.flow.Flow
import app.data.model.NotificationStyleEntity

/**
 * Notification styles are saved as a list and observed as a whole list.
 */
interface ModelStore {

    /**
     * Add items.
     */
    fun saveItems(items: List<NotificationStyleEntity>)

    /**
     * Observe all stored items.
     */
    fun observeItems(): Flow<List<NotificationStyleEntity>>
}
