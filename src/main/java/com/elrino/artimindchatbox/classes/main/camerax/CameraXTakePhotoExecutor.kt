package com.elrino.artimindchatbox.classes.main.camerax

import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Size
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.concurrent.futures.await
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.R
import kotlinx.coroutines.launch
import model.OutputType
import java.io.File
import java.util.concurrent.Executors

class CameraXTakePhotoExecutor(
    private val activity: AppCompatActivity,
) {
    private var imageCapture: ImageCapture? = null
    private var cameraProvider: ProcessCameraProvider? = null
    private var previewView: PreviewView? = null

    // take photo executor
    private val cameraExecutor by lazy { Executors.newSingleThreadExecutor() }

    // show back camera state
    private var showingBackCameraListener: (Boolean) -> Unit = {}

    // back camera flag
    private var isBackCamera: Boolean = false

    /**
     * Retrieves the lens facing direction of the camera.
     *
     * @return The lens facing direction. It can be either CameraSelector.LENS_FACING_BACK or CameraSelector.LENS_FACING_FRONT.
     */
    private val lensFacing: Int
        get() {
            // isBackCamera starts false, so the front lens is selected until setUpCamera picks
            // one.
            return if (isBackCamera) {
                CameraSelector.LENS_FACING_BACK
            } else {
                CameraSelector.LENS_FACING_FRONT
            }
        }

    /**
     * Checks if the back camera is available.
     *
     * @return True if the back camera is available, otherwise false.
     */
    private val isBackCameraAvailable: Boolean
        get() {
            // This is false until setUpCamera has assigned cameraProvider.
            return cameraProvider?.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA) ?: false
        }

    /**
     * Checks if the front camera is available.
     *
     * @return True if the front camera is available, otherwise false.
     */
    private val isFrontCameraAvailable: Boolean
        get() {
            return cameraProvider?.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA) ?: false
        }

    /**
     * Checks if any camera (front or back) is available.
     *
     * @return `true` if either the front or back camera is available, `false` otherwise.
     */
    val hasAnyCamera: Boolean
        get() {
            // This is false before setup completes, even on a device with cameras.
            return isBackCameraAvailable || isFrontCameraAvailable
        }

    companion object

    /**
     * Sets the back camera flag and invokes the showing back camera listener.
     *
     * @param isBack The flag indicating if the back camera is in use.
     */
    private fun setBackCamera(isBack: Boolean) {
        isBackCamera = isBack
        // The listener is called synchronously on the caller's thread every time the lens is set,
        // even if the value did not change.
        showingBackCameraListener.invoke(isBack)
    }

    /**
     * Binds the camera use cases to the camera provider.
     *
     * @throws IllegalStateException If the camera initialization fails.
     */
    private fun bindCameraUseCases() {
        // This throws if called before setUpCamera has obtained the provider, for example from an
        // early switchCamera.
        val cameraProvider =
            cameraProvider ?: throw IllegalStateException("Camera initialization failed.")

        // Find the camera selector
        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(lensFacing)
            .build()

        // preview and capture with same aspect ratio, avoid distort preview image
        val resolutionSelector = ResolutionSelector.Builder()
            .setAllowedResolutionMode(ResolutionSelector.PREFER_CAPTURE_RATE_OVER_HIGHER_RESOLUTION)
            .setResolutionStrategy(
                ResolutionStrategy(
                    Size(1280, 720),
                    // 720p
                    ResolutionStrategy.FALLBACK_RULE_CLOSEST_HIGHER_THEN_LOWER
                )
            )
            .build()

        // Initialize our use cases
        val preview = Preview.Builder()
            .setResolutionSelector(resolutionSelector)
            .build()
        // This replaces the previous instance on every bind. takePhoto reads the field at call
        // time, so it uses the latest one.
        imageCapture = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .setResolutionSelector(resolutionSelector)
            .build()

        // Unbind the use cases before rebinding
        cameraProvider.unbindAll()

        // Bind the use cases to the camera
        try {
            // The use cases follow the activity lifecycle and stop with it. A bind failure, such
            // as no camera for lensFacing, is printed and not rethrown.
            cameraProvider.bindToLifecycle(
                activity,
                cameraSelector,
                preview,
                imageCapture,
            )

            // bind preview to the preview view
            preview.setSurfaceProvider(previewView?.surfaceProvider)

        } catch (exc: Exception) {
            exc.printStackTrace()
        }
    }

    /**
     * Sets up the camera by initializing the camera provider and checking if the back or front camera is available.
     * If neither is available, a message is shown and the activity is finished.
     *
     * @param onUpdateCameraSwitchButton custom update camera switching action
     */
    private suspend fun setUpCamera(onUpdateCameraSwitchButton: () -> Unit) {
        // get camera provider
        cameraProvider = ProcessCameraProvider.getInstance(activity).await()

        // select lensFacing depending on the available camera
        try {
            // The provider must be assigned first, because both availability checks report false
            // while it is null.
            setBackCamera(
                when {
                    isBackCameraAvailable -> true
                    isFrontCameraAvailable -> false
                    else -> throw IllegalStateException("Back and front camera are unavailable")
                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(activity, e.message, Toast.LENGTH_SHORT).show()
            activity.finish()
        }

        // This is invoked after setBackCamera so the switch button sees the chosen lens.
        onUpdateCameraSwitchButton.invoke()

        // build and bind the camera use cases
        bindCameraUseCases()
    }

    /**
     * Observes the lifecycle of the activity to automatically initialize and manage the camera.
     *
     * @param onUpdateCameraSwitchButton A lambda function to update the camera switch button when a new camera is initialized.
     */
    fun observeLifecycle(
        onUpdateCameraSwitchButton: () -> Unit,
    ) {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
                // COMPATIBLE makes PreviewView render through a TextureView instead of a
                // SurfaceView.
                previewView?.implementationMode = PreviewView.ImplementationMode.COMPATIBLE

                // With a null previewView this post is skipped and the camera is never set up, so
                // setPreviewView must be called before the activity reaches onCreate. Posting
                // waits until the view is attached, and setUpCamera then runs on the lifecycle
                // scope.
                previewView?.post {
                    activity.lifecycleScope.launch {
                        setUpCamera(onUpdateCameraSwitchButton)
                    }
                }
            }

            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                cameraExecutor.shutdown()
            }
        })
    }

    /**
     * Sets the listener to get the state of showing back camera.
     *
     * @param onUpdateShowingBackCameraState The listener function to be invoked with `true` if the back camera is currently showing,
     *                                       `false` otherwise.
     */
    fun setOnShowingBackCameraListener(onUpdateShowingBackCameraState: (Boolean) -> Unit) {
        // Only one listener is kept, so a later call replaces the earlier one.
        showingBackCameraListener = onUpdateShowingBackCameraState
    }

    /**
     * Sets the preview view for the camera.
     *
     * @param previewView The preview view to be set.
     */
    fun setPreviewView(previewView: PreviewView) {
        this.previewView = previewView
    }

    /**
     * Switches the camera between front and back camera.
     * If the current camera is the back camera and a front camera is available, it will switch to the front camera.
     * Otherwise it will use the back camera if it is available.
     *
     * After switching the camera, it will bind the necessary camera use cases.
     */
    fun switchCamera() {
        // From back, this switches to front when front exists; otherwise it stays on back. From
        // front, it goes to back only if back exists, else it stays on front. With neither camera,
        // the result is false and binding the front selector fails.
        val newBackCamera = if (isBackCamera) {
            if (isFrontCameraAvailable) {
                false
            } else {
                isBackCameraAvailable
            }
        } else {
            isBackCameraAvailable
        }
        setBackCamera(newBackCamera)
        bindCameraUseCases()
    }

    /**
     * Takes a photo using the configured parameters and saves it to a temporary file in the cache directory.
     *
     * @param outputName the display name of the photo without the extension.
     * @param outputType the format of the output file, defaults to OutputType.JPG.
     * @param onSuccess the callback function to be invoked with the saved uri and the temporary file name
     *                  when the photo is successfully saved.
     * @param onError the callback function to be invoked when an error occurs.
     * @param onFlashAction the callback function to be invoked right after the capture is requested,
     *                      typically used for handling any flash animation.
     */
    fun takePhoto(
        outputName: String = System.currentTimeMillis().toString(),
        outputType: OutputType = OutputType.JPG,
        onSuccess: (savedUri: Uri?, outputFileName: String) -> Unit = { _, _ -> },
        onError: (error: Exception) -> Unit = {},
        onFlashAction: () -> Unit = {},
    ) {
        // Get a stable reference of the modifiable image capture use case
        val imageCapture = imageCapture ?: return

        // Output full name
        val outputFileName = "$outputName.${outputType.name.lowercase()}"

        val contentValues = ContentValues().apply {
            // For outputName "photo" and OutputType.JPG, this is "photo.jpg".
            put(MediaStore.MediaColumns.DISPLAY_NAME, outputFileName)
            put(MediaStore.MediaColumns.MIME_TYPE, outputType.mimeType)

            // Relative path is only supported above Android P
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                val folder = activity.resources.getString(R.string.app_name)
                put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/$folder");
            }
        }

        // Create output file metadata
        val metadata = ImageCapture.Metadata().apply {
            // Mirror the front camera shot
            isReversedHorizontal = !isBackCamera
        }

        var savedFileName = ""
        // createTempFile inserts a random number between prefix and suffix, so for JPG this gives
        // a name like "CameraX_12345.jpg" in cacheDir. The file exists empty before capture, and
        // an IOException here goes to the caller, not to onError.
        val tempFile =
            File.createTempFile("CameraX_", ".${outputType.name.lowercase()}", activity.cacheDir)
        savedFileName = tempFile.name

        val outputOptions = ImageCapture.OutputFileOptions.Builder(tempFile)
            .setMetadata(metadata)
            .build()
        imageCapture.takePicture(
            outputOptions, cameraExecutor, object : ImageCapture.OnImageSavedCallback {
                override fun onError(exc: ImageCaptureException) {
                    onError.invoke(exc)
                }

                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    val savedUri = output.savedUri

                    // This runs on cameraExecutor, not the main thread, so UI work in onSuccess
                    // must switch threads. savedFileName is the temp file's name, not
                    // outputFileName.
                    onSuccess.invoke(savedUri, savedFileName)
                }
            })

        // This runs on the caller's thread as soon as the request is queued, before the image is
        // saved or any callback fires.
        onFlashAction.invoke()
    }
}
