package app.synevan.bitmap

import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

object WindowUtil {

    private var edgeToEdgeEnabled = true

    /**
     * Disables window layout limitation to allow full edge-to-edge rendering.
     */
    fun disableLayoutLimits(window: Window) {
        // Passing the flag as both value and mask changes only that bit.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
    }

    /**
     * Hides system bars: through the insets controller on API 30+,
     * through immersive sticky system UI flags on older devices.
     */
    fun hideSystemBars(window: Window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ViewCompat.getWindowInsetsController(window.decorView)?.apply {
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                hide(WindowInsetsCompat.Type.systemBars())
                window.decorView.rootWindowInsets?.getInsetsIgnoringVisibility(
                    WindowInsetsCompat.Type.systemBars()
                )
                // setDecorFitsSystemWindows exists only from API 30, which is why it sits inside
                // the R check.
                window.setDecorFitsSystemWindows(true)
            }
        } else {
            // Both the navigation bar and the status bar are hidden here.
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
    }
}
