/*
 * Turns drawable resources into bitmaps and scales bitmaps to fit a box while keeping their aspect
 * ratio. Loading tries Glide first and falls back to inflating the drawable through AppCompat when
 * Glide throws.
 */
package app.media

import android.content.Context
import android.graphics.Bitmap

import com.bumptech.glide.Glide

import androidx.core.graphics.drawable.toBitmap
import androidx.appcompat.content.res.AppCompatResources

/**
 * Bitmap loading utilities.
 */
object BitmapLoader {

    /**
     * Blocks the calling thread on submit().get() until Glide delivers the bitmap; any exception
     * from that wait sends the load to the drawable path instead.
     */
    fun loadBitmapResource(context: Context, resourceId: Int): Bitmap? {
        return try {
            Glide.with(context)
                .asBitmap()
                .load(resourceId)
                .submit()
                .get()
        } catch (_: Exception) {
            loadBitmapViaDrawable(context, resourceId)
        }
    }

    private fun loadBitmapViaDrawable(context: Context, resourceId: Int): Bitmap? {
        val drawable = AppCompatResources.getDrawable(context, resourceId)
        return drawable?.let { it.toBitmap() }
    }

    /**
     * Shrinks one target side so the result keeps the image's ratio. For example, a 200x100 image
     * into 300x300 has a ratio of 2, and 300/300 = 1 is not above 2, so the height becomes 300/2 =
     * 150, giving 300x150. Any non-positive or NaN target returns the input unchanged.
     */
    fun scaleToFit(image: Bitmap, targetWidth: Float, targetHeight: Float): Bitmap {
        if (!(targetHeight > 0 && targetWidth > 0)) return image
        val bitmapRatio = image.width.toFloat() / image.height
        var width = targetWidth
        var height = targetHeight
        if (width / height > bitmapRatio) {
            width = height * bitmapRatio
        } else {
            height = width / bitmapRatio
        }
        return Bitmap.createScaledBitmap(image, width.toInt(), height.toInt(), true)
    }
}
