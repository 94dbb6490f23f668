/*
 * Stores downloaded audio and saved images in subfolders of the app's cache directory. Each
 * directory getter creates its folder if needed and returns it. The save and lookup methods build
 * their paths from those getters, so even a lookup creates the folder. Images are written as JPEG
 * at quality 100 through one private helper, which returns the file, or null on an I/O error.
 * Downloads are streamed to a path and the outcome is reported through a callback.
 */
package app.core

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID
import okhttp3.ResponseBody

object FileCache {
    fun getAudioDownloadDir(context: Context): File {
        return File("${context.cacheDir}/audio_downloaded").apply {
            // The result of mkdirs is not checked, so the File is returned whether or not the
            // folder exists.
            if (!exists()) mkdirs()
        }
    }

    fun getCroppedImageDir(context: Context): File {
        return File("${context.cacheDir}/image_cropped").apply {
            if (!exists()) mkdirs()
        }
    }

    fun getFolderDir(context: Context, folderName: String): File {
        // folderName is joined under cacheDir as given. A name containing slashes produces nested
        // folders, which mkdirs creates in one call.
        return File("${context.cacheDir}/$folderName").apply {
            if (!exists()) mkdirs()
        }
    }

    fun getSynevanDir(context: Context): File {
        return File("${context.cacheDir}/image_synevan").apply {
            if (!exists()) mkdirs()
        }
    }

    fun hasCachedAudio(context: Context, fileName: String): Boolean {
        // Example: fileName "song" checks <cacheDir>/audio_downloaded/song.mp3.
        val cached = File("${getAudioDownloadDir(context)}/$fileName.mp3")
        return cached.exists()
    }

    fun hasCachedImage(context: Context, fileName: String): Boolean {
        val cached = File("${getCroppedImageDir(context)}/$fileName.jpg")
        return cached.exists()
    }

    fun saveBitmapToFolder(
        bitmap: Bitmap,
        context: Context,
        fileName: String,
        folderName: String
    ): File? {
        // Example: fileName "a" and folderName "b" give <cacheDir>/b/a.jpg. An existing file at
        // that path is overwritten.
        val file = File(getFolderDir(context, folderName), "$fileName.jpg")
        return saveBitmapAsJpeg(bitmap, file)
    }

    fun saveCroppedImage(context: Context, bitmap: Bitmap, nameFile: String): File? {
        // An empty name is replaced by a random UUID so the image still gets a unique name. A
        // non-empty name overwrites any earlier file with the same name.
        val actualName = nameFile.ifEmpty {
            UUID.randomUUID().toString()
        }

        val file = File(getCroppedImageDir(context), "$actualName.jpg")
        return saveBitmapAsJpeg(bitmap, file)
    }

    fun saveSynevanImage(context: Context, bitmap: Bitmap, nameFile: String): File? {
        val actualName = nameFile.ifEmpty {
            UUID.randomUUID().toString()
        }

        val file = File(getSynevanDir(context), "$actualName.jpg")
        return saveBitmapAsJpeg(bitmap, file)
    }

    /**
     * Copies the response stream in 1024-byte chunks. use closes both streams before
     * onComplete(true) runs. Any exception, including one from an unwritable output path, reports
     * false.
     */
    fun downloadToFile(body: ResponseBody, outputPath: String, onComplete: (Boolean) -> Unit) {
        try {
            body.byteStream().use { inputStream ->
                FileOutputStream(outputPath).use { outputStream ->
                    val buffer = ByteArray(1024)
                    var bytesRead: Int

                    while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                        outputStream.write(buffer, 0, bytesRead)
                    }

                    outputStream.flush()
                }
            }

            onComplete(true)
        } catch (e: Exception) {
            onComplete(false)
            e.printStackTrace()
        }
    }

    private fun saveBitmapAsJpeg(bitmap: Bitmap, file: File): File? {
        return try {
            val outputStream = file.outputStream()
            // Quality 100 is the highest JPEG setting. The helper returns the file only when no
            // IOException is thrown.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            outputStream.flush()
            outputStream.close()
            file
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }
}
