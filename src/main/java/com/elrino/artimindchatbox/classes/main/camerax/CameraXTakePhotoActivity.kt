/*
 * Shows a full-screen camera preview, takes a photo, shows the saved image for review and, on
 * confirm, returns the photo's file name to the caller. CameraController runs preview, capture and
 * camera switching. CameraViewModel keeps the result flag, URI, file name and facing, so the
 * review overlay comes back after the activity is recreated. Back, retake and the back button all
 * go through one back callback: it closes an open result first and otherwise finishes.
 */
package com.elrino.artimindchatbox.classes.main.camerax

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.camera.core.CameraInfoUnavailableException
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import camera.CameraController
import camera.CameraViewModel
import com.bumptech.glide.Glide
import constants.AppConstants
import databinding.ActivityCameraXTakePhotoBinding
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rx.addTo
import rx.clicks

class CameraXTakePhotoActivity : BaseActivity<ActivityCameraXTakePhotoBinding>() {
    companion object {
        /**
         * Starting through the caller's launcher means the confirmed file name reaches the
         * caller's result callback under the extra "ARG_NAME_FILE".
         */
        fun launch(launcher: ActivityResultLauncher<Intent>, context: Context) {
            launcher.launch(Intent(context, CameraXTakePhotoActivity::class.java))
        }
    }

    override fun getLayoutRes(): Int {
        return AppConstants.cameraXTakePhotoLayout
    }

    /**
     * Built lazily, on first access, rather than when the activity is constructed.
     */
    private val cameraController: CameraController by lazy {
        CameraController(this)
    }
    private val viewModel by viewModels<CameraViewModel>()

    override fun setupCaptureUi() {
        super.setupCaptureUi()
        // With a result open, back clears the view-model result, hides the overlay and drops its
        // bitmap, returning to the live viewfinder; only with no result does it finish.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (viewModel.isResultShown()) {
                    viewModel.clearResult()
                    binding.resultLayout.root.visibility = View.GONE
                    binding.resultLayout.resultImage.setImageBitmap(null)
                } else {
                    finish()
                }
            }
        })
        // After an accepted tap, further taps within 1500 ms are dropped, and the filter ignores
        // taps while a result is on screen, so one capture can't overlap another.
        binding.cameraCaptureButton.clicks()
            .throttleFirst(1.5.seconds.inWholeMilliseconds, TimeUnit.MILLISECONDS)
            .filter {
                !viewModel.isResultShown()
            }
            .subscribe {
                cameraController.takePhoto(
                    onSaveResult = { uri, fileName ->
                        runOnUiThread {
                            viewModel.setImageUri(uri)
                            viewModel.setFileName(fileName)
                            viewModel.setResultShown(true)
                            showResultView()
                        }
                    },
                    onShutter = {
                        binding.root.postDelayed({
                            binding.root.foreground = ColorDrawable(Color.WHITE)
                            binding.root.postDelayed({
                                binding.root.foreground = null
                            }, 50.milliseconds.inWholeMilliseconds)
                        }, 100.milliseconds.inWholeMilliseconds)
                    }
                )
            }
            .addTo(compositeDisposable)
        // Stays disabled until the camera-ready listener finds both a back and a front camera.
        binding.switchCameraButton.isEnabled = false
        binding.switchCameraButton.setOnClickListener {
            cameraController.switchCamera()
        }
        binding.backButton.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun initViews() {
        super.initViews()
        setupWindowInsets(isFullScreen = true)
        // The view model outlives recreation, so an open result is shown again.
        if (viewModel.isResultShown()) {
            showResultView()
        }
        // Set up the camera and its use cases
        binding.viewFinder.let { viewFinder ->
            cameraController.startCamera(
                viewFinder = viewFinder
            )
            cameraController.setOnCameraReadyListener {
                updateCaptureButton()
            }
            cameraController.setOnCameraSwitchedListener {
                viewModel.setFrontCamera(it)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the image view's bitmap reference when the activity is destroyed.
        binding.resultLayout.resultImage.setImageBitmap(null)
    }

    private fun showResultView() {
        binding.resultLayout.root.visibility = View.VISIBLE
        binding.resultLayout.retakeButton.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.resultLayout.confirmButton.setOnClickListener {
            // The caller gets only the file name, not the URI.
            setResult(RESULT_OK, Intent().putExtra("ARG_NAME_FILE", viewModel.getFileName()))
            finish()
        }
        // Glide's submit().get() blocks until the image is loaded, so decoding runs on IO and only
        // setImageBitmap switches to Main. The URI is rebuilt from the stored file name inside
        // cacheDir.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val uri = FileProvider.getUriForFile(
                    this@CameraXTakePhotoActivity,
                    "com.artgenerator.texttoimage.alledor.outpaiting.provider",
                    File(cacheDir, viewModel.getFileName())
                )
                val bitmap =
                    Glide.with(this@CameraXTakePhotoActivity).asBitmap().load(uri).submit().get()
                withContext(Dispatchers.Main) {
                    binding.resultLayout.resultImage.setImageBitmap(bitmap)
                }
            }
        }
    }

    private fun updateCaptureButton() {
        try {
            // If camera info isn't available, the check throws CameraInfoUnavailableException and
            // switching stays disabled.
            binding.switchCameraButton.isEnabled = cameraController.hasBackAndFrontCamera()
        } catch (ex: CameraInfoUnavailableException) {
            binding.switchCameraButton.isEnabled = false
        }
    }
}
