package helper

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

/** The cropped pictures, saved as "<name>.jpg" in the app's "cropped" folder. */
object FileHelper {

    fun getCroppedFolderPath(context: Context): String =
        File(context.filesDir, "cropped").apply { mkdirs() }.absolutePath

    fun isFileExists(context: Context, name: String): Boolean =
        File(getCroppedFolderPath(context), "$name.jpg").isFile

    /** Writes [bitmap] as JPEG; null when it cannot be written. */
    fun saveBitmapToFile(context: Context, bitmap: Bitmap, name: String): File? = try {
        val file = File(getCroppedFolderPath(context), "$name.jpg")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        file
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
