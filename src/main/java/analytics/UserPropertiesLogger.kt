/*
 * This is a process-wide singleton, created lazily with double-checked locking; the second null
 * check inside the lock stops two racing threads from each building one. Only the application
 * context is kept, so passing an Activity does not hold it.
 */
package analytics

import android.content.Context
import android.util.Log

/**
 * Logs the user properties the splash screen reports (update-popup setting and region).
 */
class UserPropertiesLogger private constructor(private val context: Context) {

    fun logProperties(updateApp: String, region: String) {
        Log.d(TAG, "user properties (${context.packageName}): update_app=$updateApp region=$region")
    }

    companion object {
        private const val TAG = "UserProperties"

        @Volatile
        private var instance: UserPropertiesLogger? = null

        fun getInstance(context: Context): UserPropertiesLogger =
            instance ?: synchronized(this) {
                instance ?: UserPropertiesLogger(context.applicationContext).also { instance = it }
            }
    }
}
