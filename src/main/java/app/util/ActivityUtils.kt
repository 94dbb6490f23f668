package app.util

import android.app.Activity
import androidx.core.view.WindowCompat

object ActivityUtils {

    /**
     * Sets the icon colour of the status and navigation bars: true draws dark icons for a light
     * bar, false light icons for a dark bar.
     */
    fun configure(activity: Activity, lightStatusBar: Boolean, lightNavigationBar: Boolean) {
        val controller = WindowCompat.getInsetsController(activity.window, activity.window.decorView)
        controller.isAppearanceLightStatusBars = lightStatusBar
        controller.isAppearanceLightNavigationBars = lightNavigationBar
    }
}
