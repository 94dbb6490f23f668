package storage

import java.io.File
import java.io.IOException
import okhttp3.ResponseBody

/**
 * Writes a response body to a file.
 */
object ResponseBodySaver {
    /** Returns false (and leaves no partial file) when reading or writing fails. */
    fun save(body: ResponseBody, path: String): Boolean {
        val file = File(path)
        return try {
            file.parentFile?.mkdirs()
            body.use { b -> b.byteStream().use { input -> file.outputStream().use { input.copyTo(it) } } }
            true
        } catch (e: IOException) {
            file.delete()
            false
        }
    }
}
