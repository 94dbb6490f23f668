/*
 * Displays a message as a brief toast in the given context.
 */
package toast

import android.content.Context
import android.widget.Toast

/** Short toasts. */
object ToastUtils {
    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
