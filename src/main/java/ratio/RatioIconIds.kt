package ratio

import app.R

/** Ratio icons. Remove-object keeps the photo's own ratio. */
object RatioIconIds {
    val removeObjectRatio = R.drawable.ic_ratio_original

    /** Expand canvas: the backdrop shown where the photo will be extended, and the ratio icons. */
    val background = R.drawable.bg_out_paint_canvas
    val ratio1x1 = R.drawable.ic_ratio_1_1
    val ratio2x3 = R.drawable.ic_ratio_2_3
    val ratio3x2 = R.drawable.ic_ratio_3_2
    val ratio4x5 = R.drawable.ic_ratio_4_5
    val ratio5x4 = R.drawable.ic_ratio_5_4

    /** Result screen: the download button icons and the watermark drawn on unpaid downloads. */
    val ic_download_premium = R.drawable.ic_download_premium
    val ic_download_standard = R.drawable.ic_download_standard
    val watermark = R.drawable.watermark
}
