package crop

import android.graphics.Bitmap
import android.net.Uri
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView

/**
 * The crop settings for the picture at [uri], written into the cropper's [options]. The photo
 * pickers fill it in a block ([imageCropper] with properties, [options] with setters) and hand
 * [options] (or [build]) to the generate screen.
 */
class ImageCropOptions(val uri: Uri) {

    val options = CropImageOptions()

    var cropMode: CropImageView.Guidelines
        get() = options.guidelines
        set(value) { options.guidelines = value }

    var outputCompressFormat: Bitmap.CompressFormat
        get() = options.outputCompressFormat
        set(value) { options.outputCompressFormat = value }

    var cropShape: CropImageView.CropShape
        get() = options.cropShape
        set(value) { options.cropShape = value }

    var scaleType: CropImageView.ScaleType
        get() = options.scaleType
        set(value) { options.scaleType = value }

    /** The largest zoom the user may reach; the cropper counts it in whole steps, at least 1. */
    var scale: Float
        get() = options.maxZoom.toFloat()
        set(value) { options.maxZoom = value.toInt().coerceAtLeast(1) }

    var isAutoZoomEnabled: Boolean
        get() = options.autoZoomEnabled
        set(value) { options.autoZoomEnabled = value }

    /** Fixes the crop frame to [x]:[y]. */
    fun aspectRatio(x: Int, y: Int) {
        options.aspectRatioX = x
        options.aspectRatioY = y
        options.fixAspectRatio = true
    }

    fun setGuidelines(value: CropImageView.Guidelines) { cropMode = value }

    fun setCompressFormat(value: Bitmap.CompressFormat) { outputCompressFormat = value }

    @JvmName("applyCropShape")
    fun setCropShape(value: CropImageView.CropShape) { cropShape = value }

    @JvmName("applyScaleType")
    fun setScaleType(value: CropImageView.ScaleType) { scaleType = value }

    fun setMaxZoom(value: Float) { scale = value }

    fun setAspectRatio(x: Int, y: Int) = aspectRatio(x, y)

    /** With [free] the frame may take any shape; else it keeps the aspect ratio set before. */
    fun setFreeCrop(free: Boolean) { options.fixAspectRatio = !free }

    fun build(): CropImageOptions = options
}

fun imageCropper(uri: Uri, block: ImageCropOptions.() -> Unit): ImageCropOptions =
    ImageCropOptions(uri).apply(block)

fun options(uri: Uri, block: ImageCropOptions.() -> Unit): ImageCropOptions =
    ImageCropOptions(uri).apply(block)
