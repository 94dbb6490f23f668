package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Whether the device's active network runs over Wi-Fi, cellular or Ethernet.
 */
object ConnectivityChecker {
    fun isConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
    }

    fun isNetworkAvailable(context: Context): Boolean = isConnected(context)

    fun isNetworkConnected(context: Context): Boolean = isConnected(context)

    /** The picture at [path] as the "file" part of a multipart request, or null when it is missing. */
    fun createPart(context: Context, path: String): okhttp3.MultipartBody.Part? {
        val file = java.io.File(path)
        if (!file.isFile) return null
        return okhttp3.MultipartBody.Part.createFormData(
            "file", file.name, okhttp3.RequestBody.Companion.run { file.asRequestBody(null) }
        )
    }
}
