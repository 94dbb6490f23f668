/*
 * Shows or hides a view; hidden views take no layout space.
 */
package ui

import android.view.View

object ViewUtils {

    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    fun hide(view: View) {
        view.visibility = View.GONE
    }
}
