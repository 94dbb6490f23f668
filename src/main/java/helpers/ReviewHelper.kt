package helpers

import android.content.Context
import feedback.RatingCounter

/** The save count that schedules the rating prompt, and whether the user has rated. */
class ReviewHelper(context: Context) {

    private val prefs = context.getSharedPreferences(RatingCounter.PREFS_NAME, Context.MODE_PRIVATE)

    fun count(): Int = prefs.getInt(RatingCounter.KEY_SAVE_COUNT, 0)

    val isRated: Boolean
        get() = prefs.getBoolean(RatingCounter.KEY_RATED, false)
}
