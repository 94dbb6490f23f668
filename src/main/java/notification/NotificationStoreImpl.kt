/*
 * Keeps daily-notification state in AppPreferences. Two string sets filled by recordStyleId and
 * recordStyleName act as exclusion lists, and setupDailyNotificationStyle picks a random style
 * outside both and stores it as JSON that getSavedNotification later parses back. The other reads
 * turn Gson JSON held in preferences into DTO or style lists. One instance is shared through a
 * lazily built, lock-guarded singleton.
 */
package notification

import android.util.Log
import com.elrino.genius.data.dto.DailyNotificationContentDto
import com.elrino.genius.data.model.DailyNotificationContent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.main.coreai.model.Style
import com.main.coreai.model.StyleModel
import app.core.AppPreferences
import reminder.StyleData
import mapper.DailyNotificationMapper
import java.io.IOException

/**
 * Implement interface NotificationStore
 */
class NotificationStoreImpl: NotificationStore {
    private val tag = NotificationStore::class.java.simpleName

    override fun recordStyleId(newId: String){
        AppPreferences.holder.getInstance().apply {
            val styleIdList = getSelectedStyleAndGenFail()?.toMutableSet() ?: mutableSetOf()
            // When the id is already stored, nothing is written back to preferences.
            if (!styleIdList.contains(newId)){
                styleIdList.add(newId)
                setSelectedStyleAndGenFail(styleIdList)
            }
        }
    }

    /**
     * Values kept here are compared against StyleModel.id in setupDailyNotificationStyle, so only
     * a value equal to a style id removes that style from the daily pick.
     */
    override fun recordStyleName(newValue: String){
        AppPreferences.holder.getInstance().apply {
            // If no set is stored yet, a new set is started with this value.
            val list = getExclusionStyleIdForDailyNoti()?.toMutableSet() ?: mutableSetOf()
            list.add(newValue)
            setExclusionStyleIdForDailyNoti(list)
        }
    }

    override fun getSavedNotification(): StyleData? {
        val json = AppPreferences.holder.getInstance().getStyleForNotificationDaily()
        // Gson returns null when the stored string is null or empty, which is why the result is
        // nullable.
        return Gson().fromJson(json, StyleData::class.java)
    }

    override fun getDailyNotifications(): List<DailyNotificationContent> {
        val json = AppPreferences.holder.getInstance().getNotificationStyleData()
        // An absent or empty string returns before Gson runs, so callers get an empty list rather
        // than null.
        if (json.isNullOrEmpty()) return emptyList()
        // The TypeToken subclass keeps the List element type at runtime, so Gson builds DTO
        // objects instead of generic maps.
        val type = DailyNotificationListTypeToken().type
        val dtoList: List<DailyNotificationContentDto> = Gson().fromJson(json, type)
        return dtoList.map { DailyNotificationMapper().map(it) }
    }

    override fun setupDailyNotificationStyle(styles: List<StyleModel>) {
        // A missing preference set becomes an empty list, meaning nothing is excluded on that
        // side.
        val selectedStyle = AppPreferences.holder.getInstance().getSelectedStyleAndGenFail()?.toList() ?: emptyList()
        val exclusion = AppPreferences.holder.getInstance().getExclusionStyleIdForDailyNoti()?.toList() ?: emptyList()
        // Example: styles a, b, c with a recorded by id and c recorded as excluded leave only b,
        // which is then stored.
        val availableStyles = styles.filter { !selectedStyle.contains(it.id) && !exclusion.contains(it.id) }
        if (availableStyles.isNotEmpty()) {
            val selectedStyle = availableStyles.random()
            Log.d("Notification", "setupStyleForNotificationDaily: ${selectedStyle.id}")
            AppPreferences.holder
                .getInstance().setStyleForNotificationDaily(Gson().toJson(StyleData.fromModel(selectedStyle)))
        } else {
            Log.d("Notification", "setupStyleForNotificationDaily: empty")
        }
    }

    @Throws(IOException::class)
    override suspend fun loadStyles(): List<Style> {
        val stylesJson = AppPreferences.holder.getInstance().getBannerStyleJson()
        val type = StyleListTypeToken().type
        // Empty stored JSON makes Gson return null, and the elvis turns that into an empty list.
        return Gson().fromJson<List<Style>>(stylesJson, type) ?: emptyList()
    }

    companion object {
        @Volatile
        private var instance: NotificationStoreImpl? = null

        fun getInstance(): NotificationStoreImpl{
            // The volatile read skips locking once created, and the second check inside the lock
            // stops two threads from each building an instance.
            return instance ?: synchronized(NotificationStoreImpl::class.java){
                instance ?: NotificationStoreImpl().also { instance = it }
            }
        }
    }

    private class StyleListTypeToken: TypeToken<ArrayList<Style>>()

    private class DailyNotificationListTypeToken: TypeToken<List<DailyNotificationContentDto>>()
}
