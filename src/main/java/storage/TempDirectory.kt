package storage

import android.content.Context
import java.io.File

/**
 * The folder of short-lived files (crop outputs and the like) under the app's cache folder.
 */
class TempDirectory private constructor(val name: String) {

    fun getDir(context: Context): File = File(context.cacheDir, name).apply { mkdirs() }

    companion object {
        private val INSTANCE = TempDirectory("temp")

        @JvmStatic
        fun getInstance(): TempDirectory = INSTANCE
    }
}
