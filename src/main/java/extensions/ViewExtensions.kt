package extensions

import android.view.View

fun View.showView() {
    visibility = View.VISIBLE
}
