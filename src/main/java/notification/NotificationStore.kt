/*
 * Declares the contract for a preferences-backed store of daily notification data: recording style
 * ids and names, picking and reading the daily style, reading notification content and loading
 * styles, with getInstance returning the shared implementation.
 */
package notification

import com.elrino.genius.data.model.DailyNotificationContent
import com.main.coreai.model.Style
import com.main.coreai.model.StyleModel
import reminder.StyleData
import java.io.IOException

/**
 * Interface giao tiếp với SharePref của app
 */
interface NotificationStore{

    companion object{
        fun getInstance(): NotificationStore {
            return NotificationStoreImpl.getInstance()
        }
    }

    fun recordStyleId(styleId:String)

    fun recordStyleName(styleName:String)

    fun getSavedNotification() : StyleData?

    fun getDailyNotifications() : List<DailyNotificationContent>

    fun setupDailyNotificationStyle(styles: List<StyleModel>)

    @Throws(IOException::class)
    suspend fun loadStyles(): List<Style>
}
