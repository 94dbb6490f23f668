package app.core

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import app.synevan.bitmap.WindowUtil

/**
 * Window helpers for screens and dialogs: system bars, edge-to-edge drawing and the soft
 * keyboard.
 */
object KeyboardUtils {

    /** Closes the soft keyboard of [context]'s screen, if it shows one. */
    fun hideKeyboard(context: Context) {
        val focus = (context as? Activity)?.currentFocus ?: return
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(focus.windowToken, 0)
    }

    /** Hides the status and navigation bars; a swipe shows them for a moment. */
    fun hideSystemBars(window: Window) {
        WindowUtil.hideSystemBars(window)
    }

    /** Same as [hideSystemBars], for dialogs that hide the system UI on every start. */
    fun hideSystemUi(window: Window) {
        WindowUtil.hideSystemBars(window)
    }

    /** Lets the window draw behind the system bars. */
    fun enableEdgeToEdge(window: Window) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }

    /** A dialog window with a transparent background that spans the screen width. */
    fun prepareWindow(window: Window) {
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /** Lifts the window's layout limits so that it can cover the system bars. */
    fun applyWindowFlags(window: Window) {
        WindowUtil.disableLayoutLimits(window)
    }

    /**
     * Keeps the window's content clear of the navigation bar: the bottom inset becomes the bottom
     * padding of the content view.
     */
    fun applyWindowInsets(window: Window) {
        val content = window.decorView.findViewById<ViewGroup>(android.R.id.content) ?: return
        ViewCompat.setOnApplyWindowInsetsListener(content) { view, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            view.updatePadding(bottom = bars.bottom)
            insets
        }
        ViewCompat.requestApplyInsets(content)
    }

    /** The window shrinks above the soft keyboard, so focused fields stay visible. */
    fun setupKeyboard(window: Window) {
        @Suppress("DEPRECATION")
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
}
