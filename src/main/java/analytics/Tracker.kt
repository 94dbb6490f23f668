package analytics

import android.content.Context
import android.util.Log
import apikey.ApiKeyManager

/**
 * Receives the service API key once Remote Config is ready and hands it to the AI clients;
 * initialize logs which project and app it tracks.
 */
object Tracker {
    private const val TAG = "Tracker"

    fun setServiceApiKey(key: String) {
        ApiKeyManager.setApiKey(key)
    }

    fun initialize(project: String, packageName: String, apiKey: String, context: Context, isDebug: Boolean) {
        Log.d(TAG, "initialize project=$project package=$packageName app=${context.packageName} " +
            "debug=$isDebug key=${if (apiKey.isEmpty()) "none" else "set"}")
    }
}
