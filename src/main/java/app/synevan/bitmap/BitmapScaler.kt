package app.synevan.bitmap

import android.graphics.Bitmap
import android.graphics.Matrix

object BitmapScaler {

    /**
     * Scales a bitmap to specific width and height, filling the given dimensions.
     * The aspect ratio may not be preserved.
     */
    fun scaleBitmap(sourceBitmap: Bitmap, targetWidth: Float, targetHeight: Float): Bitmap {
        var resultBitmap = sourceBitmap
        // Uses the source config, or ARGB_8888 when the config is null.
        val mutableBitmap = resultBitmap.copy(sourceBitmap.config ?: Bitmap.Config.ARGB_8888, false)

        // With a non-positive target the source bitmap itself is returned, not the copy.
        if (targetWidth > 0f && targetHeight > 0f) {
            val currentWidth = mutableBitmap.width.toFloat()
            val currentHeight = mutableBitmap.height.toFloat()

            val matrix = Matrix().apply {
                // Independent scales stretch the image, e.g. 200x100 to 400x400 scales x by 2 and
                // y by 4.
                postScale(targetWidth / currentWidth, targetHeight / currentHeight)
            }

            resultBitmap = Bitmap.createBitmap(
                mutableBitmap, 0, 0,
                currentWidth.toInt(), currentHeight.toInt(),
                matrix, true
            )
        }

        return resultBitmap
    }

    /**
     * Scales a bitmap to fit within given dimensions, preserving the original aspect ratio.
     * The image is scaled but never cropped.
     */
    fun fitBitmap(bitmap: Bitmap, maxWidth: Float, maxHeight: Float): Bitmap {
        var resultBitmap = bitmap

        if (maxHeight > 0f && maxWidth > 0f) {
            // E.g. 1000x500 (ratio 2) into 300x300 (ratio 1) fits by width: 300x150.
            val originalAspectRatio = bitmap.width / bitmap.height.toFloat()
            val targetAspectRatio = maxWidth / maxHeight

            val finalWidth: Float
            val finalHeight: Float

            if (targetAspectRatio > originalAspectRatio) {
                // Target area is wider - fit by height
                finalHeight = maxHeight
                finalWidth = finalHeight * originalAspectRatio
            } else {
                // Target area is taller - fit by width
                finalWidth = maxWidth
                finalHeight = finalWidth / originalAspectRatio
            }

            // toInt truncates, so results can be one pixel under the exact size.
            resultBitmap = Bitmap.createScaledBitmap(bitmap, finalWidth.toInt(), finalHeight.toInt(), true)
        }

        return resultBitmap
    }
}
