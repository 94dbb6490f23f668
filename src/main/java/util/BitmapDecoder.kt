package util

import android.graphics.Bitmap
import android.graphics.BitmapFactory

object BitmapDecoder {

    /** Decodes the image file at [path]; null when it is missing or not an image. */
    fun decodeFile(path: String): Bitmap? = BitmapFactory.decodeFile(path)
}
