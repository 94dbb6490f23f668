package app.ui

import I0.w0_2
import I0.y0_2
import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.core.view.C0_2
import androidx.core.view.o0_2
import app.util.ActivityUtils

abstract class BaseActivity : ComponentActivity() {
    open var startTime = w0_2.b.i()
    open var lightStatusBar = true

    /**
     * Portrait is locked in code, which this lint check would otherwise flag.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        enableEdgeToEdge()
        o0_2.b(getWindow(), false)
        val insetsController = o0_2.a(getWindow(), getWindow().getDecorView())
        insetsController.f(C0_2.l_2.g())
        insetsController.f(C0_2.l_2.f())
        insetsController.d(true)
        insetsController.c(true)
        insetsController.e(2)
        // These transparent colors last only until the computed colors are applied further down.
        getWindow().setStatusBarColor(Color.TRANSPARENT)
        getWindow().setNavigationBarColor(Color.TRANSPARENT)
        getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        ActivityUtils.configure(this, false, false)
        val statusColor = startTime
        val colorNavt = w0_2.b.i()
        startTime = statusColor
        val colorStt = y0_2.i(statusColor)
        // Perceived luminance of the status bar color
        val r: Double = (Color.red(colorStt) * 0.299)
        val g: Double = (Color.green(colorStt) * 0.587)
        val b: Double = (Color.blue(colorStt) * 0.114)
        // d runs from 0 to 1. For example, pure white gives 1.0 and black gives 0.0.
        val d: Double = (r + g + b) / 255
        // The flag is true when d is at most 0.5. Black sets it, while white (d = 1.0) or grey 128
        // (d ≈ 0.502) clears it.
        lightStatusBar = (1 - d >= 0.5)
        getWindow().setStatusBarColor(y0_2.i(statusColor))
        getWindow().setNavigationBarColor(y0_2.i(colorNavt))
        o0_2.a(getWindow(), getWindow().getDecorView()).d(true)
        // Content is attached only after all the window setup above.
        setContent { Content() }
    }

    /**
     * This repeats on every resume, since onCreate runs only once per instance.
     */
    public override fun onResume() {
        super.onResume()
        val insetsController = o0_2.a(getWindow(), getWindow().getDecorView())
        insetsController.a(C0_2.l_2.g())
        insetsController.a(C0_2.l_2.f())
        insetsController.e(2)
    }

    @Composable
    abstract fun Content()
}
