package ratio

import app.R

/** Ratio icons. Remove-object keeps the photo's own ratio. */
object RatioIconIds {
    val removeObjectRatio = R.drawable.ic_ratio_original
}
