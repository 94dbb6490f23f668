package scaling

import com.facebook.drawee.drawable.ScalingUtils

/** How Fresco image views scale their pictures. */
object Scaling {
    object Mode {
        /** Placeholders fill the view, cropped at the edges. */
        @JvmField
        val PLACEHOLDER: ScalingUtils.ScaleType = ScalingUtils.ScaleType.CENTER_CROP
    }
}
