/*
 * Reports whether the app currently holds the CAMERA runtime permission.
 */
package security

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/** Whether the app may use the camera. */
object CameraPermission {
    /**
     * Checked anew on each call; nothing is cached.
     */
    fun hasPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) ==
            PackageManager.PERMISSION_GRANTED
}
