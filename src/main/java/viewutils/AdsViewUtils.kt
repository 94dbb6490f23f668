package viewutils

import android.view.View

/** Visibility of ad containers. */
object AdsViewUtils {

    /** Takes the container out of the layout, for users who see no ads. */
    fun hide(view: View) {
        view.visibility = View.GONE
    }
}
