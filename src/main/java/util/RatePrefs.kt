package util

import android.content.Context
import feedback.RatingCounter

/** The save count that schedules the rating prompt, and whether the user has rated. */
class RatePrefs(context: Context) {

    private val prefs = context.getSharedPreferences(RatingCounter.PREFS_NAME, Context.MODE_PRIVATE)

    fun getShowCount(): Int = prefs.getInt(RatingCounter.KEY_SAVE_COUNT, 0)

    fun isRated(): Boolean = prefs.getBoolean(RatingCounter.KEY_RATED, false)
}
