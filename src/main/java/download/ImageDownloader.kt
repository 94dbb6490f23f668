package download

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.R
import helper.ImageDownloadHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import utils.ImageResizer

/** Saves generated results into the gallery. */
object ImageDownloader {

    /**
     * Saves the result at [path], no wider than [maxWidth] (its original size when not positive),
     * with the app's watermark when [withWatermark]: as PNG when [isBitmap], else as JPEG of
     * [quality]. [success] gets the new picture's Uri, or false and null.
     */
    suspend fun saveImage(
        context: Context,
        path: String,
        maxWidth: Int,
        withWatermark: Boolean,
        quality: Int,
        applicationId: String,
        success: (Boolean, Uri?) -> Unit,
        isBitmap: Boolean = true,
    ) {
        val uri = save(context, path, maxWidth, withWatermark, isBitmap, quality, applicationId, isOverwrite = false)
        withContext(Dispatchers.Main) { success(uri != null, uri) }
    }

    /**
     * Saves the image at [imageUrl] (a file path or a URL) scaled to fit [width] x [height] pixels
     * with its own aspect ratio kept (a 3:4 picture in 1024 x 1024 is saved at 768 x 1024), with
     * the app's watermark when [withWatermask], as a PNG. With [scanGallery] false a picture saved
     * before from the same source is replaced rather than added again.
     */
    suspend fun download(
        context: Context,
        imageUrl: String,
        width: Int,
        height: Int,
        withWatermask: Boolean,
        applicationId: String,
        success: suspend (Boolean, Uri?) -> Unit,
        scanGallery: Boolean = true,
    ) {
        val uri = withContext(Dispatchers.IO) {
            runCatching {
                val source = ImageDownloadHelper.readBitmap(context, imageUrl) ?: return@runCatching null
                val scale = if (width > 0 && height > 0) {
                    minOf(width.toFloat() / source.width, height.toFloat() / source.height)
                } else {
                    1f
                }
                val sizedWidth = Math.round(source.width * scale).coerceAtLeast(1)
                val sizedHeight = Math.round(source.height * scale).coerceAtLeast(1)
                val sized = if (sizedWidth != source.width || sizedHeight != source.height) {
                    Bitmap.createScaledBitmap(source, sizedWidth, sizedHeight, true)
                } else {
                    source
                }
                val marked = if (withWatermask) ImageResizer.resize(sized, context, R.drawable.img_watermark) else sized
                ImageDownloadHelper.writeToPictures(
                    context, marked, baseName(imageUrl), true, 100, applicationId, isOverwrite = !scanGallery
                )
            }.getOrNull()
        }
        success(uri != null, uri)
    }

    private suspend fun save(
        context: Context,
        path: String,
        maxWidth: Int,
        withWatermark: Boolean,
        isPng: Boolean,
        quality: Int,
        applicationId: String,
        isOverwrite: Boolean,
    ): Uri? = withContext(Dispatchers.IO) {
        runCatching {
            val source = ImageDownloadHelper.readBitmap(context, path) ?: return@runCatching null
            val sized = ImageDownloadHelper.scaleToWidth(source, maxWidth)
            val marked = if (withWatermark) ImageResizer.resize(sized, context, R.drawable.img_watermark) else sized
            ImageDownloadHelper.writeToPictures(context, marked, baseName(path), isPng, quality, applicationId, isOverwrite)
        }.getOrNull()
    }

    private fun baseName(path: String): String =
        path.substringAfterLast('/').substringBefore('?').substringBeforeLast('.').ifEmpty { "image" }
}
