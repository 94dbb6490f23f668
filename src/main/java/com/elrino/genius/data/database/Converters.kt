/*
 * Room calls this pair to write a map column as JSON text and read it back.
 */
package com.elrino.genius.data.database

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** Stores a style's thumbnails map as JSON text. */
class Converters {
    private val gson = Gson()

    @TypeConverter
    fun fromThumbnails(value: Map<String, String>): String = gson.toJson(value)

    /**
     * The TypeToken keeps the map's generic type for Gson.
     */
    @TypeConverter
    fun toThumbnails(value: String): Map<String, String> =
        gson.fromJson(value, object : TypeToken<Map<String, String>>() {}.type)
}
