/*
 * Checks whether the app holds the photo-reading permission that matches the running Android
 * version.
 */
package utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

object PermissionUtils {

    /** True when the app may read the user's photos. */
    fun hasPermission(context: Context): Boolean {
        // From Android 13, photo access is its own media permission; earlier versions check
        // storage reading.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }
}
