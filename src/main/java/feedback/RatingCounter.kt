package feedback

import android.content.Context

/**
 * How many times the user has left home with back, and whether the user has rated the app. The
 * rating prompt shows on the exit counts the config lists, until the user has rated.
 */
class RatingCounter(context: Context) {

    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun getCount(): Int = prefs.getInt(KEY_EXIT_COUNT, 0)

    fun setCount(value: Int) {
        prefs.edit().putInt(KEY_EXIT_COUNT, value).apply()
    }

    fun isRated(): Boolean = prefs.getBoolean(KEY_RATED, false)

    companion object {
        /** The preferences that hold the rating state: the counts and the rated flag. */
        const val PREFS_NAME = "rating_state"
        const val KEY_EXIT_COUNT = "exit_count"
        /** Saves of a result, counted for the rating prompt of the save screens. */
        const val KEY_SAVE_COUNT = "save_count"
        const val KEY_RATED = "is_rated"
    }
}
