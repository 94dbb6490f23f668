package com.elrino.genius.data.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.data.model.CategoryArtEntity
import app.data.model.NotificationStyleEntity
import app.data.model.StyleArtEntity
import entity.InspirationStyleEntity
import text2image.model.SettingValue

/**
 * The app's local store of the style catalogue: the categories and styles that the catalogue sync
 * writes and the screens observe, the styles of the reminder notifications, and the text-to-image
 * prompt history, settings and inspirations.
 */
@Database(
    entities = [
        CategoryArtEntity::class, StyleArtEntity::class, NotificationStyleEntity::class, PromptEntity::class,
        SettingValue::class, InspirationCategoryEntity::class, InspirationStyleEntity::class
    ],
    version = 1,
    exportSchema = false
)
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun categoryDao(): CategoryDao
    abstract fun styleDao(): StyleDao
    abstract fun notificationStyleDao(): NotificationStyleDao
    abstract fun textToImageDao(): TextToImageDao

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        fun getInstance(context: Context): AppDatabase =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "app_database")
                    .build()
                    .also { instance = it }
            }
    }
}
