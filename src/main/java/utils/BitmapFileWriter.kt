package utils

import android.graphics.Bitmap
import com.elrino.genius.App
import java.io.File
import java.io.FileOutputStream

/** Writes bitmaps that are about to be shared. */
object BitmapFileWriter {

    /**
     * Saves [bitmap] as a PNG in the app's cache folder, where the FileProvider can hand it to
     * another app, and returns the file. Each call replaces the previous shared image.
     */
    fun saveToFile(bitmap: Bitmap): File {
        val dir = File(App.shared.cacheDir, "share").apply { mkdirs() }
        val file = File(dir, "shared_image.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
