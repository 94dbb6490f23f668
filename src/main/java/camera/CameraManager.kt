package camera

import android.net.Uri
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.core.TorchState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import java.io.File

/**
 * The camera of the capture screen: a live preview, a shot saved as a JPEG in the cache folder,
 * and the switch between the back and front cameras. The camera is bound to [activity]'s
 * lifecycle.
 */
class CameraManager(private val activity: ComponentActivity) {

    private var cameraProvider: ProcessCameraProvider? = null
    private var camera: Camera? = null
    private var previewView: PreviewView? = null
    private val imageCapture = ImageCapture.Builder().build()
    private var lensFacing = CameraSelector.LENS_FACING_BACK
    private var onCameraReady: () -> Unit = {}
    private var onTorchChanged: (Boolean) -> Unit = {}

    /**
     * Shows the live picture in [viewFinder] (a PreviewView, or a frame that gets one); the ready
     * listener runs once the camera is bound.
     */
    fun startPreview(viewFinder: FrameLayout) {
        previewView = viewFinder as? PreviewView ?: PreviewView(activity).also { viewFinder.addView(it) }
        val future = ProcessCameraProvider.getInstance(activity)
        future.addListener({
            cameraProvider = future.get()
            bind()
        }, ContextCompat.getMainExecutor(activity))
    }

    fun setOnCameraReady(listener: () -> Unit) {
        onCameraReady = listener
    }

    fun setOnTorchChanged(listener: (Boolean) -> Unit) {
        onTorchChanged = listener
    }

    /**
     * True when the device has both a back and a front camera. Throws
     * CameraInfoUnavailableException when the camera cannot be asked yet.
     */
    fun isSwitchAvailable(): Boolean {
        val provider = cameraProvider ?: return false
        return provider.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA) &&
            provider.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA)
    }

    /** Turns to the other camera. */
    fun switchCamera() {
        lensFacing = if (lensFacing == CameraSelector.LENS_FACING_BACK) {
            CameraSelector.LENS_FACING_FRONT
        } else {
            CameraSelector.LENS_FACING_BACK
        }
        bind()
    }

    /**
     * Takes a photo into the cache folder. [onCapture] runs as the shutter fires; [onPhotoSaved]
     * gets the photo's content Uri and its file name once it is written.
     */
    fun takePhoto(onPhotoSaved: (Uri, String) -> Unit, onCapture: () -> Unit) {
        val name = "camera_${System.currentTimeMillis()}.jpg"
        val file = File(activity.cacheDir, name)
        val options = ImageCapture.OutputFileOptions.Builder(file).build()
        imageCapture.takePicture(
            options,
            ContextCompat.getMainExecutor(activity),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    val uri = FileProvider.getUriForFile(activity, "${activity.packageName}.provider", file)
                    onPhotoSaved(uri, name)
                }

                override fun onError(exception: ImageCaptureException) {
                    file.delete()
                }
            }
        )
        onCapture()
    }

    private fun bind() {
        val provider = cameraProvider ?: return
        val view = previewView ?: return
        val preview = Preview.Builder().build().also { it.setSurfaceProvider(view.surfaceProvider) }
        val selector = CameraSelector.Builder().requireLensFacing(lensFacing).build()
        camera?.cameraInfo?.torchState?.removeObservers(activity)
        provider.unbindAll()
        camera = provider.bindToLifecycle(activity, selector, preview, imageCapture).also { bound ->
            bound.cameraInfo.torchState.observe(activity) { state -> onTorchChanged(state == TorchState.ON) }
        }
        onCameraReady()
    }
}
