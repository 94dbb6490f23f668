package helper

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import java.io.File
import java.io.FileOutputStream

/** Saves images into the device's Pictures folder, where the gallery shows them. */
object ImageDownloadHelper {

    private const val TAG = "ImageDownloadHelper"

    /**
     * Saves the image at [path] (a file path or an http(s) URL), no wider than [width] pixels
     * when [width] is positive, as PNG or as JPEG of [quality]. With [isOverwrite] a picture saved
     * earlier from the same source is replaced; otherwise a new one is added. [onResult] gets the
     * new picture's Uri, or false and an empty Uri when the image cannot be read or written.
     */
    suspend fun save(
        context: Context,
        path: String,
        quality: Int,
        isPng: Boolean,
        width: Int,
        applicationId: String,
        onResult: suspend (Boolean, Uri) -> Unit,
        isOverwrite: Boolean,
    ) {
        val uri = runCatching {
            val bitmap = readBitmap(context, path) ?: return@runCatching null
            val name = path.substringAfterLast('/').substringBeforeLast('.').ifEmpty { "image" }
            writeToPictures(context, scaleToWidth(bitmap, width), name, isPng, quality, applicationId, isOverwrite)
        }.onFailure { Log.e(TAG, "save failed: $path", it) }.getOrNull()
        if (uri != null) onResult(true, uri) else onResult(false, Uri.EMPTY)
    }

    /** Decodes a file path, or fetches an http(s) URL; call off the main thread. */
    internal fun readBitmap(context: Context, path: String): Bitmap? =
        if (path.startsWith("http://") || path.startsWith("https://")) {
            Glide.with(context.applicationContext).asBitmap().load(path).submit().get()
        } else {
            BitmapFactory.decodeFile(path)
        }

    internal fun scaleToWidth(bitmap: Bitmap, width: Int): Bitmap {
        if (width <= 0 || bitmap.width <= width) return bitmap
        val height = (bitmap.height.toLong() * width / bitmap.width).toInt().coerceAtLeast(1)
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }

    /**
     * Writes [bitmap] as the picture [name] (a time stamp is added unless [isOverwrite]). Before
     * Android 10 the file goes to the public Pictures folder and is handed out through the
     * FileProvider of [applicationId].
     */
    internal fun writeToPictures(
        context: Context,
        bitmap: Bitmap,
        name: String,
        isPng: Boolean,
        quality: Int,
        applicationId: String,
        isOverwrite: Boolean,
    ): Uri? {
        val format = if (isPng) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        val extension = if (isPng) "png" else "jpg"
        val fileName = (if (isOverwrite) name else "${name}_${System.currentTimeMillis()}") + ".$extension"
        val mimeType = if (isPng) "image/png" else "image/jpeg"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val resolver = context.contentResolver
            val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            if (isOverwrite) {
                // A picture of that name that this app cannot delete (or none at all, where the
                // provider says so with an exception) is left as it is: the new one is added.
                runCatching {
                    resolver.delete(collection, "${MediaStore.MediaColumns.DISPLAY_NAME}=?", arrayOf(fileName))
                }
            }
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
            val uri = resolver.insert(collection, values) ?: return null
            val stream = resolver.openOutputStream(uri) ?: return null
            stream.use { bitmap.compress(format, quality, it) }
            return uri
        }
        @Suppress("DEPRECATION")
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).apply { mkdirs() }
        val file = File(dir, fileName)
        FileOutputStream(file).use { bitmap.compress(format, quality, it) }
        MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), arrayOf(mimeType), null)
        return FileProvider.getUriForFile(context, "$applicationId.provider", file)
    }
}
