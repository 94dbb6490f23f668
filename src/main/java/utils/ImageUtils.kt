package utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

object ImageUtils {

    /** Decodes the image at [uri]; null when there is none or it cannot be read. */
    fun decodeBitmap(uri: Uri?, context: Context): Bitmap? {
        if (uri == null) return null
        if (uri.scheme == null) return uri.path?.let { BitmapFactory.decodeFile(it) }
        return runCatching {
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        }.getOrNull()
    }
}
