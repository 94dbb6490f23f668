package app.alledor.repository

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton

/** The app's own files (samples, results) and saving results to the device's gallery. */
@Singleton
class LocalFileRepository @Inject constructor(
    @ApplicationContext private val context: Context
) {

    /** Where the app keeps its own files: its private files folder. */
    fun getDirectory(): File = context.filesDir

    /** Copies the bundled asset [fileName] into [getDirectory] once; an existing copy is kept. */
    fun copySampleFile(fileName: String) {
        val target = File(getDirectory(), fileName)
        if (target.exists()) return
        context.assets.open(fileName).use { input ->
            target.outputStream().use { output -> input.copyTo(output) }
        }
    }

    /**
     * Saves the image at [path] into the gallery (Pictures) and returns its content Uri; null when
     * the file is missing or the gallery refuses it. The image is saved the same way whether the
     * user downloaded it ([isDownloadPhoto]) or saved it on the way out of the screen.
     */
    fun saveToLocal(path: String, isDownloadPhoto: Boolean): Uri? {
        val source = File(path)
        if (path.isBlank() || !source.exists()) return null
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "Genius_${System.currentTimeMillis()}.png")
            put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        return try {
            val output = resolver.openOutputStream(uri) ?: run {
                resolver.delete(uri, null, null)
                return null
            }
            output.use { stream -> source.inputStream().use { it.copyTo(stream) } }
            uri
        } catch (e: Exception) {
            resolver.delete(uri, null, null)
            null
        }
    }
}
