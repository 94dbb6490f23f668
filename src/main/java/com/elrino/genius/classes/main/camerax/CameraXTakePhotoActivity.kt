/*
 * Takes a photo with CameraX, shows it for review and returns the saved file name to the caller.
 * The capture button calls CameraManager, whose callback stores the uri and file name in
 * CameraViewModel and sets isResultShown, and showResultView then loads the cached file into the
 * result layout. Back either dismisses the review or closes the screen. The view-model flag
 * outlives the activity, so setupView reopens the review after recreation.
 */
package com.elrino.genius.classes.main.camerax

import android.app.Activity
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
import base.BaseBindingActivity
import camera.CameraManager
import camera.CameraViewModel
import com.bumptech.glide.Glide
import app.binding.CameraXTakePhotoActivityBinding
import app.rx.addTo
import app.rx.clicks
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.di.ResourceIdsSetOne

class CameraXTakePhotoActivity : BaseBindingActivity<CameraXTakePhotoActivityBinding>() {
    private val cameraViewModel by viewModels<CameraViewModel>()
    private val cameraManager by lazy { CameraManager(this) }

    override fun getLayoutResId(): Int = ResourceIdsSetOne.cameraLayout

    override fun setupListeners() {
        super.setupListeners()

        // Back works in two stages: while a result is shown it hides the review and clears the
        // bitmap, otherwise it finishes without setting a result.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (cameraViewModel.isResultShown) {
                    cameraViewModel.hideResult()
                    binding.resultLayout.root.visibility = View.GONE
                    binding.resultLayout.resultImage.setImageBitmap(null)
                } else {
                    finish()
                }
            }
        })

        // Only the first click in each 1.5 second window starts a capture, and clicks are ignored
        // while a result is on screen.
        binding.cameraCaptureButton.clicks()
            .throttleFirst(1500, TimeUnit.MILLISECONDS)
            .filter { !cameraViewModel.isResultShown }
            .subscribe {
                cameraManager.takePhoto(
                    onPhotoSaved = { uri, nameFile ->
                        runOnUiThread {
                            cameraViewModel.setPhotoUri(uri)
                            cameraViewModel.setNameFile(nameFile)
                            cameraViewModel.isResultShown = true
                            showResultView()
                        }
                    },
                    onCapture = {
                        // Brief white flash as capture feedback
                        binding.root.postDelayed({
                            // The white foreground appears 100 ms after capture and is cleared 50
                            // ms later.
                            binding.root.foreground = ColorDrawable(Color.WHITE)
                            binding.root.postDelayed({
                                binding.root.foreground = null
                            }, 50L)
                        }, 100L)
                    }
                )
            }
            .addTo(compositeDisposable)

        binding.cameraSwitchButton.apply {
            // Stays disabled until the camera reports ready and confirms that switching is
            // possible.
            isEnabled = false
            setOnClickListener { cameraManager.switchCamera() }
        }

        binding.backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    override fun setupView() {
        super.setupView()
        setFullscreen(true)
        // Restores the review after recreation, because the view-model still holds isResultShown
        // and the file name.
        if (cameraViewModel.isResultShown) {
            showResultView()
        }
        cameraManager.startPreview(binding.viewFinder)
        cameraManager.setOnCameraReady {
            // If the camera info cannot be read, switching stays disabled so setup does not crash.
            try {
                binding.cameraSwitchButton.isEnabled = cameraManager.isSwitchAvailable()
            } catch (e: CameraInfoUnavailableException) {
                binding.cameraSwitchButton.isEnabled = false
            }
        }
        cameraManager.setOnTorchChanged { isOn ->
            cameraViewModel.setTorchOn(isOn)
        }
    }

    private fun showResultView() {
        binding.resultLayout.root.visibility = View.VISIBLE

        // Retake goes through the back dispatcher, so it reuses the hide-result branch.
        binding.resultLayout.retakeButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.resultLayout.confirmButton.setOnClickListener {
            val resultIntent = Intent()
            // Callers read the file name under ARG_NAME_FILE, and the image is expected in
            // cacheDir under that name.
            resultIntent.putExtra("ARG_NAME_FILE", cameraViewModel.nameFile)
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }

        lifecycleScope.launch {
            // The uri lookup and the blocking Glide get run on the IO dispatcher, and only setting
            // the bitmap moves back to Main.
            withContext(Dispatchers.IO) {
                val uriForFile = FileProvider.getUriForFile(
                    this@CameraXTakePhotoActivity,
                    "com.artgenerator.texttoimage.alledor.outpaiting.provider",
                    File(cacheDir, cameraViewModel.nameFile)
                )
                val bitmap = Glide.with(this@CameraXTakePhotoActivity)
                    .asBitmap()
                    .load(uriForFile)
                    .submit()
                    .get()
                withContext(Dispatchers.Main) {
                    binding.resultLayout.resultImage.setImageBitmap(bitmap)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the bitmap reference from the image view when the activity is destroyed.
        binding.resultLayout.resultImage.setImageBitmap(null)
    }

    companion object {
        // Start activity with result
        fun launch(launcher: ActivityResultLauncher<Intent>, context: Context) {
            val intent = Intent(context, CameraXTakePhotoActivity::class.java)
            launcher.launch(intent)
        }
    }
}
