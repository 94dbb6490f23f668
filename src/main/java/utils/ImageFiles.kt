package utils

import android.content.Context
import java.io.File

object ImageFiles {

    /** A new, empty PNG file in the cache folder, named by the current time. */
    fun createImageFile(context: Context): File {
        val dir = File(context.cacheDir, "images").apply { mkdirs() }
        return File.createTempFile("IMG_${System.currentTimeMillis()}_", ".png", dir)
    }
}
