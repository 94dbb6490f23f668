package app.util

import android.content.Context
import androidx.core.content.edit

/**
 * Number of saved results, kept for the rating prompt (the same store and key that the template
 * downloader counts into).
 */
class SaveCounter(context: Context) {

    private val prefs = context.applicationContext.getSharedPreferences("ELRINO_AI", Context.MODE_PRIVATE)

    var count: Int
        get() = prefs.getInt("rate_save", 0)
        set(value) = prefs.edit { putInt("rate_save", value) }
}
