package storage

import android.content.Context
import java.io.File

/**
 * Creates new empty files in a TempDirectory.
 */
object TempFileHelper {
    fun createFile(directory: TempDirectory, context: Context): File =
        File.createTempFile("temp_", ".jpg", directory.getDir(context))
}
