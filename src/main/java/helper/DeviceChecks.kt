package helper

import android.content.Context
import android.content.pm.PackageManager

/** What the device offers. */
object DeviceChecks {

    private const val PLAY_SERVICES_PACKAGE = "com.google.android.gms"

    /** True when Google Play services are installed, which the native ads need. */
    fun isSupported(context: Context): Boolean =
        try {
            context.packageManager.getPackageInfo(PLAY_SERVICES_PACKAGE, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
}
