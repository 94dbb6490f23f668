package helper

import android.content.Context
import feedback.RatingCounter

/** How many results the user has saved; the save screens ask for a rating on some counts. */
class CounterHelper(context: Context) {

    private val prefs = context.getSharedPreferences(RatingCounter.PREFS_NAME, Context.MODE_PRIVATE)

    var count: Int
        get() = prefs.getInt(RatingCounter.KEY_SAVE_COUNT, 0)
        set(value) {
            prefs.edit().putInt(RatingCounter.KEY_SAVE_COUNT, value).apply()
        }
}
