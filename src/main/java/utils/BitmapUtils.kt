package utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import java.io.IOException

/** Decoding and orienting photos picked from the gallery. */
object BitmapUtils {

    /**
     * Decodes the image at [uri], a content/file uri or a plain file path. Null when there is
     * none or it cannot be read.
     */
    fun loadBitmap(uri: String?, context: Context): Bitmap? {
        if (uri.isNullOrEmpty()) return null
        val parsed = Uri.parse(uri)
        if (parsed.scheme == null) return BitmapFactory.decodeFile(uri)
        return try {
            context.contentResolver.openInputStream(parsed)?.use { BitmapFactory.decodeStream(it) }
        } catch (e: IOException) {
            null
        } catch (e: SecurityException) {
            null
        }
    }

    /** The clockwise rotation, in degrees, that the photo's EXIF orientation asks for; 0 if none. */
    fun getExifRotation(path: String): Float {
        if (path.isEmpty()) return 0f
        return when (ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> 0f
        }
    }

    /** A copy of [bitmap] turned clockwise by [degrees]. */
    fun rotateBitmap(bitmap: Bitmap?, degrees: Float): Bitmap? {
        if (bitmap == null) return null
        val matrix = Matrix().apply { postRotate(degrees) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }
}
