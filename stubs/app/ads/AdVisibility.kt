// Stand-in for the ad wrapper SDK's rule for what a native helper does with its container when no
// ad can be shown.
package app.ads

import android.view.View

enum class AdVisibility(val viewVisibility: Int) {
    GONE(View.GONE),
    INVISIBLE(View.INVISIBLE)
}
