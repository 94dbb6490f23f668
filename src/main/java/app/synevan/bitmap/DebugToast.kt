/*
 * Shows short toasts from a resource id or a plain string.
 */
package app.synevan.bitmap

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/** Short toast messages. */
object DebugToast {

    /**
     * Toast resolves the id against context.
     */
    fun show(context: Context, @StringRes msg: Int) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    fun show(context: Context, msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Another name for show with a string.
     */
    fun showText(context: Context, msg: String) {
        show(context, msg)
    }
}
