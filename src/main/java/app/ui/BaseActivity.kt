/*
 * Serves as a base for Compose activities. It locks the screen to portrait and draws edge to edge
 * behind transparent system bars. It colors the status bar from statusBarColor and picks light or
 * dark status icons from that color's luminance. Subclasses provide their screen through Content,
 * which is set only after the window is configured. Each onResume hides both system bars again.
 */
package app.ui

import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.toArgb
import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import app.util.ActivityUtils

abstract class BaseActivity : ComponentActivity() {
    /**
     * This is read once in onCreate to color the status bar and choose its icon contrast.
     * Subclasses override it to change both.
     */
    open var statusBarColor = ComposeColor.Transparent
    /**
     * onCreate overwrites this from statusBarColor's luminance, so any initial value a subclass
     * gives is replaced.
     */
    open var lightStatusBar = true

    @SuppressLint("SourceLockedOrientationActivity")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        enableEdgeToEdge()
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false)
        val insetsController = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView())
        // Both bars are shown here, but onResume, which follows onCreate, hides them again.
        insetsController.show(WindowInsetsCompat.Type.statusBars())
        insetsController.show(WindowInsetsCompat.Type.navigationBars())
        // This value is temporary; the status-bar setting is replaced at the end of onCreate from
        // the computed luminance.
        insetsController.isAppearanceLightStatusBars = true
        insetsController.isAppearanceLightNavigationBars = true
        insetsController.systemBarsBehavior = 2
        // The status bar is recolored below to statusBarColor, while the navigation bar stays
        // transparent.
        getWindow().setStatusBarColor(Color.TRANSPARENT)
        getWindow().setNavigationBarColor(Color.TRANSPARENT)
        getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        ActivityUtils.configure(this, false, false)
        val statusColor = statusBarColor
        val colorNavt = ComposeColor.Transparent
        statusBarColor = statusColor
        val colorStt = statusColor.toArgb()
        // Perceived luminance of the status bar color
        val r: Double = (Color.red(colorStt) * 0.299)
        val g: Double = (Color.green(colorStt) * 0.587)
        val b: Double = (Color.blue(colorStt) * 0.114)
        // d runs from 0 for black to 1 for white. Alpha is ignored, so the default Transparent
        // (ARGB 0) counts as black, giving d = 0.
        val d: Double = (r + g + b) / 255
        // This is true for dark colors, where d is at most 0.5. White gives d = 1 and so false;
        // black gives d = 0 and so true.
        lightStatusBar = (1 - d >= 0.5)
        getWindow().setStatusBarColor(statusColor.toArgb())
        getWindow().setNavigationBarColor(colorNavt.toArgb())
        // When isAppearanceLightStatusBars is true the icons are dark. So a dark bar, where
        // lightStatusBar is true, gets light icons, and a white bar gets dark ones.
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView()).isAppearanceLightStatusBars = !lightStatusBar
        setContent { Content() }
    }

    public override fun onResume() {
        super.onResume()
        val insetsController = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView())
        // This runs on every resume, so the bars are hidden again after returning from another
        // activity.
        insetsController.hide(WindowInsetsCompat.Type.statusBars())
        insetsController.hide(WindowInsetsCompat.Type.navigationBars())
        insetsController.systemBarsBehavior = 2
    }

    @Composable
    abstract fun Content()
}
