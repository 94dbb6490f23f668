package app.repository

import Vj.f_2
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
    fun observeItems(): f_2<List<NotificationStyleEntity>>
}
