/*
 * Saves an image file from a path into the shared Pictures storage as PNG, optionally stamping a
 * resource-based watermark and shrinking it, and reports success and the saved URI through a
 * callback on the main dispatcher. download first prepares an output target: a MediaStore entry on
 * Android Q and later, or a file in the public Pictures directory with a FileProvider URI on older
 * versions. It then decodes the source with decodeFile, marks it with overlayWatermark, resizes it
 * with scaleBitmap and compresses it into the target. overlayWatermark loads the mark through
 * loadBitmapResource and sizes it with scaleBitmapTo, while cropToRatio is a separate centred-crop
 * helper.
 */
package app.synevan.bitmap

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.appcompat.content.res.AppCompatResources
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * A stateless singleton, so its helpers hold no shared fields and need no setup before calling.
 */
object BitmapUtil {

    /**
     * Expects a readable file at escapedPath, and reports its outcome through result on
     * Dispatchers.Main. Failures it catches, and any null URI or stream, report false with a null
     * URI.
     */
    suspend fun download(
        context: Context,
        escapedPath: String,
        maxSide: Int,
        markEnabled: Boolean,
        resource: Int,
        result: (Boolean, Uri?) -> Unit,
        twoThirdQuality: Boolean
    ) {
        var inputStream: InputStream? = null
        var outputUri: Uri? = null

        try {
            val now = System.currentTimeMillis()
            // The name is the last path segment plus an underscore and the millisecond clock, with
            // no extension added. For example, "/a/pic.png" at 12345 ms becomes "pic.png_12345".
            val downloadFileName = escapedPath.substring(escapedPath.lastIndexOf("/") + 1) + "_${now}"
            val downloadExternalCollectionUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val downloadRelativePath = Environment.DIRECTORY_PICTURES

            // Opening the source here makes a missing file throw FileNotFoundException before any
            // output entry or file is created, and the catch block then reports failure.
            inputStream = withContext(Dispatchers.IO) { FileInputStream(escapedPath) }
            var outputStream: OutputStream? = null

            // From Android Q, writes go through MediaStore with RELATIVE_PATH. Older versions
            // write straight into the public Pictures directory, which on those versions needs the
            // storage write permission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val contentValues = ContentValues()
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, downloadFileName)
                contentValues.put(
                    MediaStore.MediaColumns.MIME_TYPE,
                    MimeTypeMap.getSingleton()
                        .getMimeTypeFromExtension("png")
                )
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, downloadRelativePath)
                val contentResolver = context.contentResolver
                // insert returns null when the provider cannot create the row, and that case ends
                // the call with a failure callback.
                outputUri = context.contentResolver.insert(
                    downloadExternalCollectionUri,
                    contentValues
                )

                if (outputUri == null) {
                    withContext(Dispatchers.Main) { result(false, null) }
                    return
                }
                outputStream = contentResolver.openOutputStream(outputUri)
            } else {
                val downloadRoot =
                    Environment.getExternalStoragePublicDirectory(downloadRelativePath)
                val file = File(downloadRoot.absolutePath, downloadFileName)
                outputStream = withContext(Dispatchers.IO) { FileOutputStream(file) }
                // The authority is the package name plus ".provider", so the manifest must declare
                // a FileProvider with that authority whose paths cover the public Pictures
                // directory. Otherwise getUriForFile throws and the catch block reports failure.
                outputUri = FileProvider.getUriForFile(
                    context,
                    "${context.packageName}.provider",
                    file
                )
            }

            if (outputStream == null) {
                withContext(Dispatchers.Main) { result(false, null) }
                return
            }

            // The var is copied into a val so that the IO lambda captures a non-null, fixed stream
            // reference.
            val finalOutputStream = outputStream
            val written = withContext(Dispatchers.IO) {
                finalOutputStream.use {
                    val bitmap = decodeFile(escapedPath)

                    if (bitmap != null) {
                        val markedBitmap = if (markEnabled) {
                            bitmap.overlayWatermark(context, resource)
                        } else bitmap

                        // Shrinks by 720 / 1024 for the low output size
                        val scaledBitmap = if (maxSide == 720) {
                            // Only an exact maxSide of 720 triggers this. Any other value keeps
                            // the marked bitmap's size.
                            scaleBitmap(
                                markedBitmap,
                                0.703125f
                            )
                        } else markedBitmap

                        val quality = if (twoThirdQuality) 80 else 100

                        scaledBitmap.compress(Bitmap.CompressFormat.PNG, quality, finalOutputStream)
                        finalOutputStream.flush()
                        true
                    } else {
                        false
                    }
                }
            }

            // The URI is passed on only when a bitmap was decoded and compressed.
            withContext(Dispatchers.Main) { result(written, if (written) outputUri else null) }
        } catch (e: java.lang.Exception) {
            Log.e("BitmapUtil", "download error: $e")
            withContext(Dispatchers.Main) { result(false, null) }
        } finally {
            // Runs after the early returns as well, closing the probe stream on the IO dispatcher.
            withContext(Dispatchers.IO) { inputStream?.close() }
        }
    }

    /**
     * The mark's width is 24.6% of the average side, and its height is 0.3256 of that width. For a
     * 1000×800 source the average is 900, so the mark is 221.4×72.1. It sits 38.4 px (4.8% of
     * height) from the top, and its left edge is at 1000×(0.7786−0.045)=733.6. That puts its right
     * edge 45 px (4.5% of width) inside the border.
     */
    fun Bitmap.overlayWatermark(
        context: Context,
        rc: Int
    ): Bitmap {
        val source = this
        val bitmap = loadBitmapResource(context, rc)

        if (bitmap != null) {
            // Watermark is placed in the top right corner, sized from the average side length
            val newWidth = (source.width + source.height) / 2.0f * 0.246f

            val topI = source.height * 0.048f
            val topF = (1 - newWidth / source.width)
            val leftI = source.width * (topF - 0.045f)

            val result = scaleBitmapTo(
                bitmap,
                newWidth,
                newWidth * 0.3256f
            )

            val config = source.config ?: Bitmap.Config.ARGB_8888
            // createBitmap with a size returns a mutable bitmap, which Canvas needs. The source is
            // drawn first so the mark lands on top.
            val overlayBitmap = Bitmap.createBitmap(source.width, source.height, config)
            val canvas = Canvas(overlayBitmap)
            canvas.drawBitmap(source, 0f, 0f, null)
            canvas.drawBitmap(result, leftI, topI, null)

            return overlayBitmap
        } else {
            return source
        }
    }

    /**
     * Glide's submit().get() blocks the calling thread, so this must run off the main thread, as
     * download does inside Dispatchers.IO.
     */
    fun loadBitmapResource(context: Context, resourceId: Int): Bitmap? {
        return try {
            val glideBitmap = Glide.with(context)
                .asBitmap()
                .load(resourceId)
                .submit()
                .get()
            glideBitmap
        } catch (e1: Exception) {
            // Any Glide failure, not only a missing resource, falls back to AppCompatResources; a null there
            // leaves the source unmarked.
            AppCompatResources.getDrawable(context, resourceId)?.toBitmap()
        }
    }

    /**
     * Returns null when the file is missing, unreadable or not decodable, printing the stack
     * trace. Only close can still throw IOException.
     */
    @Throws(IOException::class)
    fun decodeFile(filePath: String): Bitmap? {
        var fis: FileInputStream? = null
        var b: Bitmap? = null

        try {
            fis = FileInputStream(filePath)
            b = BitmapFactory.decodeStream(fis)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            fis?.close()
        }

        return b
    }

    /**
     * Produces roughly newWidth×newHeight through a scale matrix with filtering. For example, a
     * 400×123 mark sized to 221.4×72.1 scales by 0.5535 and 0.586. A non-positive target returns
     * the input unchanged.
     */
    fun scaleBitmapTo(bitmap: Bitmap, newWidth: Float, newHeight: Float): Bitmap {
        val mutableBitmap =
            bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, false)

        if (newWidth > 0 && newHeight > 0) {
            val width = mutableBitmap.width.toFloat()
            val height = mutableBitmap.height.toFloat()

            val scaleWidth = newWidth / width
            val scaleHeight = newHeight / height
            val matrix = Matrix()
            matrix.postScale(scaleWidth, scaleHeight)

            val bmScaled =
                Bitmap.createBitmap(
                    mutableBitmap,
                    0,
                    0,
                    width.toInt(),
                    height.toInt(),
                    matrix,
                    true
                )

            return bmScaled
        }

        return bitmap
    }

    /**
     * Scales both sides by the same ratio. For example, 1024×768 at 0.703125 becomes 720×540.
     */
    fun scaleBitmap(bitmap: Bitmap, ratio: Float): Bitmap {
        val mutableBitmap =
            bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, false)

        val matrix = Matrix()

        matrix.setScale(ratio, ratio)

        val bmScaled =
            Bitmap.createBitmap(
                mutableBitmap,
                0,
                0,
                bitmap.width,
                bitmap.height,
                matrix,
                true
            )

        return bmScaled
    }

    /** The largest centred part of [bitmap] with [ratio]'s shape (the video templates' crop). */
    fun cropToRatio(bitmap: Bitmap, ratio: ratio.AspectRatio): Bitmap {
        // The integer products are divided last and truncate toward zero. For 1920×1080 with a 1:1
        // ratio, both width and height come out as 1080 and the offsets are 420 and 0. A zero
        // ratio.width or ratio.height throws ArithmeticException.
        val width = minOf(bitmap.width, bitmap.height * ratio.width / ratio.height)
        val height = minOf(bitmap.height, bitmap.width * ratio.height / ratio.width)
        return Bitmap.createBitmap(bitmap, (bitmap.width - width) / 2, (bitmap.height - height) / 2, width, height)
    }
}
