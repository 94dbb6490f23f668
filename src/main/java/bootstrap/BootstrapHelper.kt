package bootstrap

import android.app.Activity

/**
 * Starts the ad network's work for a screen. The ad network is a stand-in in this build that
 * loads nothing, so there is nothing to start: each entry returns at once and the screen goes on.
 */
object BootstrapHelper {

    /** At app start (the splash). */
    fun initialize(activity: Activity) {}

    /** On the home screen. */
    fun init(activity: Activity) {}

    /** On a screen shown over the lock screen, with [timeoutMillis] for its ad to load. */
    fun start(activity: Activity, timeoutMillis: Long) {}
}
