package app.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.core.view.WindowCompat

object WindowInsetsHelper {

    /**
     * Lets the window of the activity behind [context] draw behind the system bars. A context
     * that wraps no activity is left alone.
     */
    fun enableEdgeToEdge(context: Context) {
        val activity = findActivity(context) ?: return
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
    }

    private fun findActivity(context: Context): Activity? {
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }
}
