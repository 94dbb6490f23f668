/*
 * Sets up the rating flow for the home screen. It fetches configuration for a fixed package when
 * the device is online and parses the list of exit rating points from config. initRating runs the
 * fetch first and then the parse.
 */
package app.ui.rating

import network.ConnectivityChecker
import com.elrino.genius.classes.india.home.HomeActivity
import config.AppConfig

class RatingImpressionManager(
    private val activity: HomeActivity
) {
    private val impressionTracker = ImpressionTracker()
    private val appConfig = AppConfig.Companion.instance()

    /**
     * Accessing this before loadExitRatings has run throws UninitializedPropertyAccessException.
     */
    lateinit var listExitRatingImpression: List<Int>
        private set

    /**
     * Load exit rating config
     */
    fun loadExitRatings() {
        val hasExitRatingConfig = !appConfig.exitRatingImpression().isNullOrEmpty()
        // A config of "2,4" gives [2, 4]; a missing or empty config gives [1, 2, 3, 4, 5]. An
        // entry that is not an integer, such as " 3", makes toInt throw NumberFormatException.
        val ratingPoints = if (hasExitRatingConfig) {
            appConfig.exitRatingImpression()!!.split(",").map { it.toInt() }
        } else {
            (1..5).toList()
        }
        listExitRatingImpression = ratingPoints
    }

    fun showRatingPrompt() {
        // With no network, nothing is fetched.
        if (ConnectivityChecker.isNetworkAvailable(activity)) {
            AppConfig.Companion.instance().fetchForPackage(
                activity,
                "com.artgenerator.texttoimage.alledor.outpaiting",
            )
        }
    }

    /**
     * Initialize rating system
     */
    fun initRating() {
        showRatingPrompt()
        loadExitRatings()
    }

    fun finishActivity() {
        // Only refreshes ad visibility on the activity; it does not finish it.
        activity.refreshAdsVisibility()
    }
}
