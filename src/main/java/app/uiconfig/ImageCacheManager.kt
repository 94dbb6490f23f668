/*
 * Downloads images into Glide's disk cache on a background IO scope and records per-URL success so
 * callers can poll readiness. preloadImages marks each URL pending, then launches one child
 * coroutine per URL that runs preloadImage and stores its result; preloadLFOImages does this for a
 * single URL and stores the result in isReady. One shared instance is created by install and must
 * exist before requireInstance is called.
 */
package app.uiconfig

import android.content.Context
import android.util.Log
import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImageCacheManager(private val contextRef: WeakReference<Context>) {
    /**
     * Jobs run on the IO dispatcher, and nothing here cancels them.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    private val preloadStatus = ConcurrentHashMap<String, Boolean>()

    var isReady: Boolean = false
        private set

    /**
     * Also true before any URL is tracked, since all on an empty collection returns true.
     */
    val isAllLoaded: Boolean
        get() = preloadStatus.values.all { it }

    suspend fun preloadImage(imageUrl: String): Boolean {
        return try {
            // The context is held weakly, so once it has been collected the preload returns false
            // without starting a request.
            val context = contextRef.get() ?: run {
                Log.e("ImageCacheManager", "Context is null")
                return false
            }
                // Start downloading the image file
                val futureTarget: FutureTarget<File> = Glide.with(context)
                    .downloadOnly() // Cache the file (not the decoded bitmap)
                    .load(imageUrl)
                    .submit()
                // get blocks its thread, so the wait runs on IO; a failed download throws here and
                // maps to false.
                withContext(Dispatchers.IO) {
                    try {
                        // This will block until downloading completes
                        futureTarget.get() // Returns the File object
                        Log.d("ImageCacheManager", "Successfully preloaded image: $imageUrl")
                        true // Downloaded successfully
                    } catch (e: Exception) {
                        Log.e("ImageCacheManager", "Failed to preload image: $imageUrl", e)
                        false // Failed to download
                    }
                }
        } catch (e: Exception) {
            Log.e("ImageCacheManager", "Error initiating preload for image: $imageUrl", e)
            false // Failed to initiate download
        }
    }

fun preloadImages(imageUrls: List<String>) {
    scope.launch {
        mutableMapOf<String, Boolean>()
        if (imageUrls.isEmpty()) return@launch
        imageUrls.forEach { imageUrl ->
            preloadStatus[imageUrl] = false
            launch {
                val success = preloadImage(imageUrl)
                preloadStatus[imageUrl] = success
            }
        }
    }
}

    fun preloadLFOImages(imageUrl: String) {
        scope.launch {
            if (imageUrl.isEmpty()) return@launch
            val success = preloadImage(imageUrl)
            // An empty URL returns early and leaves isReady unchanged.
            isReady= success
        }
    }

    fun preloadAll(imageUrls: List<String>) = preloadImages(imageUrls)

    companion object {
        private var instance: ImageCacheManager? = null

        @Synchronized
        fun requireInstance(): ImageCacheManager {
            return instance ?: throw IllegalStateException("VideoCacheManager not initialized. Call install() first.")
        }

        @Synchronized
        fun install(context: Context) {
            if (instance == null) {
                instance = ImageCacheManager(WeakReference(context))
            }
        }

        fun instance(): ImageCacheManager = requireInstance()
    }

}
