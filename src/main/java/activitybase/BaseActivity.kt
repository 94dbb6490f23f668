package activitybase

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.enableEdgeToEdge as applyEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import io.reactivex.disposables.CompositeDisposable

/**
 * Base of the photo-picking and save screens. A subclass builds its own views in
 * [setupContentView] (or [inflateLayout]), which run inside onCreate; [T] names the binding the
 * subclass keeps itself.
 *
 * It also owns the two runtime permissions those screens need. Photos: [initData] reports the
 * current state through [onPermissionGranted] or [onPermissionDenied], and
 * [requestPhotoPermission] asks the user, calling [onPermissionViewed] when the system dialog is
 * put up. Camera: [requestCameraPermission] calls [onPermissionRequest] once the camera may be
 * used.
 */
abstract class BaseActivity<T> : AppCompatActivity() {

    /** Cleared when the screen is destroyed. */
    val compositeDisposable = CompositeDisposable()

    private val photoPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) onPermissionGranted() else onPermissionDenied()
        }

    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) onPermissionRequest()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupContentView()
        inflateLayout()
    }

    override fun onDestroy() {
        compositeDisposable.clear()
        super.onDestroy()
    }

    /** Builds and sets the content view; runs inside onCreate. */
    protected open fun setupContentView() {}

    /** Builds and sets the content view; runs inside onCreate, after [setupContentView]. */
    protected open fun inflateLayout() {}

    /** A hook for view setup that the subclass calls when its views are ready. */
    open fun setupViews() {}

    /** Draws behind the system bars when [isEnableEdgeToEdge] is true; else fits inside them. */
    fun setupEdgeToEdge(isEnableEdgeToEdge: Boolean) {
        if (isEnableEdgeToEdge) applyEdgeToEdge() else WindowCompat.setDecorFitsSystemWindows(window, true)
    }

    fun enableEdgeToEdge(enable: Boolean) = setupEdgeToEdge(enable)

    /** Dark status bar icons for a light background when [isLight] is true. */
    fun setupStatusBar(isLight: Boolean) {
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = isLight
    }

    // --- Photo permission ---

    private val photoPermission: String
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }

    fun hasPhotoPermission(): Boolean =
        ContextCompat.checkSelfPermission(this, photoPermission) == PackageManager.PERMISSION_GRANTED

    /** Without the permission the picker shows the sample photo instead of the gallery. */
    fun isSamplePhotoMode(): Boolean = !hasPhotoPermission()

    /** Reports the current photo permission, without asking the user. */
    open fun initData() {
        if (hasPhotoPermission()) onPermissionGranted() else onPermissionDenied()
    }

    /** Asks the user for the photo permission; an already granted one is reported at once. */
    open fun requestPhotoPermission() {
        if (hasPhotoPermission()) {
            onPermissionGranted()
        } else {
            onPermissionViewed()
            photoPermissionLauncher.launch(photoPermission)
        }
    }

    open fun onPermissionGranted() {}

    open fun onPermissionDenied() {}

    /** The system permission dialog was put up. */
    open fun onPermissionViewed() {}

    // --- Camera permission ---

    /**
     * Asks for the camera when the app [applicationId] does not hold it yet; [onPermissionRequest]
     * follows once it does.
     */
    fun requestCameraPermission(applicationId: String) {
        val granted = packageManager.checkPermission(Manifest.permission.CAMERA, applicationId) ==
            PackageManager.PERMISSION_GRANTED
        if (granted) onPermissionRequest() else cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
    }

    /** The camera may be used now. */
    open fun onPermissionRequest() {}
}
