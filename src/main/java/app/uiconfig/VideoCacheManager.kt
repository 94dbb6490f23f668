/*
 * Downloads video URLs into a size-capped disk cache before playback and hands out data source
 * factories that read from that same cache. install creates one process-wide instance and
 * getInstance throws until it has run. startCaching launches one IO coroutine per URL that streams
 * it through a CacheWriter and writes Progressing, Completed or Failed into a status map keyed by
 * URL. cachingJobs tracks running jobs under its own lock, and release frees the cache only after
 * every job has ended.
 */
package app.uiconfig

import logging.AppLog
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.CacheWriter
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.common.C
import androidx.media3.common.util.UnstableApi
import androidx.annotation.OptIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import android.content.Context
import android.net.Uri
import java.io.File
import java.io.IOException

/**
 * cacheDirectory and maxCacheBytes only matter when the cache is first built; the default cap is
 * 104,857,600 bytes.
 */
class VideoCacheManager(
    context: Context,
    private val cacheDirectory: File = File(context.cacheDir, "video_cache"),
    private val maxCacheBytes: Long = 100 * 1024 * 1024L // 100MB
) {

    companion object {
        private var instance: VideoCacheManager? = null

        /**
         * Only the first call builds an instance, so later calls keep the existing one and their
         * context is ignored.
         */
        @Synchronized
        fun install(context: Context) {
            if (instance==null){
                instance=VideoCacheManager(context)
            }
        }

        @Synchronized
        fun getInstance(): VideoCacheManager {
            // Throws until install has run.
            return instance ?: throw IllegalStateException("VideoCacheManager not initialized. Call install() first.")
        }

        fun instance(): VideoCacheManager = getInstance()
    }

    /**
     * The cache directory and database are opened on first use; the evictor drops least recently
     * used content once stored bytes exceed maxCacheBytes.
     */
    private val simpleCache: Lazy<SimpleCache> = lazy {
        val evictor = LeastRecentlyUsedCacheEvictor(maxCacheBytes)
        SimpleCache(
            cacheDirectory,
            evictor,
            StandaloneDatabaseProvider(context),
        )
    }
    private val upstreamFactory: Lazy<DefaultHttpDataSource.Factory> = lazy {
        DefaultHttpDataSource.Factory()
    }

    private fun getSimpleCache() = simpleCache.value
    private fun getUpstreamFactory() = upstreamFactory.value

    // StateFlow to hold the current caching status of all videos
    private val _status = MutableStateFlow<Map<String, ProgressState>>(emptyMap())
    private val status = _status.asStateFlow()

    // Map to keep track of active caching jobs
    private val cachingJobs = mutableMapOf<String, Job>()
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    // Helper to update status
    private fun updateStatus(url: String, newStatus: ProgressState) {
        // The lock keeps the read-copy-write atomic so progress callbacks for different URLs can't
        // drop each other's entries, and a fresh map lets the StateFlow register the change.
        synchronized(_status) {
            val currentMap = _status.value.toMutableMap()
            currentMap[url] = newStatus
            _status.value = currentMap
        }
    }

    @OptIn(UnstableApi::class)
    // Function to create and return the CacheDataSource.Factory
    fun createCacheDataSourceFactory() : CacheDataSource.Factory {
        // Each call returns a new factory over the shared SimpleCache, so a player reading through
        // it gets what startCaching wrote; on a cache error, reads fall back to the network.
        return CacheDataSource.Factory()
            .setCache(getSimpleCache())
            .setUpstreamDataSourceFactory(getUpstreamFactory())
            .setFlags(
                CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR
            )
    }

    // Function to start caching for a list of video URLs
    @OptIn(UnstableApi::class)
    fun startPreload(videoUrls: List<String>) {
        AppLog.debug("VideoCacheManager", "Preloading videos: $videoUrls")
        scope.launch {
            videoUrls.forEach { url ->
                // Only start if not already being processed or completed to avoid redundant operations
                val currentProgress = _status.value[url]
                // A Failed URL is retried here; Progressing and Completed ones are skipped.
                if (currentProgress == null || currentProgress is ProgressState.Failed) {
                    AppLog.debug("VideoCacheManager", "Preloading: Starting caching for $url")
                    // If a job for this URL was already active, the join below waits for it; a
                    // finished job has already been removed, so the lookup is null and nothing is
                    // awaited.
                    startCaching(url)
                    // Videos are cached one after another
                    synchronized(cachingJobs) { cachingJobs[url] }?.join()
                } else {
                    AppLog.debug("VideoCacheManager", "Preloading: Video $url already being cached or completed. Status: $currentProgress")
                }
            }
        }
    }

    fun isAllCompleted(): Boolean {
        // An empty map gives true, so this reports true before any preload has started.
        return _status.value.values.all { it is ProgressState.Completed }
    }

    fun preload(url: String) = startCaching(url)

    fun preloadAll(videoUrls: List<String>) = startPreload(videoUrls)

    // Release any resources held by the cache
    @OptIn(UnstableApi::class)
    fun release() {
        // The SupervisorJob completes only after its children unwind, so the handler below runs
        // after the last job stops.
        scope.cancel() // Cancel all ongoing caching jobs
        // Release the SimpleCache instance once every caching job has finished
        scope.coroutineContext[Job]?.invokeOnCompletion { getSimpleCache().release() }
    }

    // Start caching a video
    @OptIn(UnstableApi::class)
    fun startCaching(url: String) {
        // The removal in the job's finally takes this same lock, so it can only run after the job
        // has been stored, even if the job ends at once.
        synchronized(cachingJobs) {
            if (cachingJobs[url]?.isActive == true) return // Already caching this URL

            AppLog.info("VideoCacheManager", "Attempting to start caching for video: $url")

            val job = scope.launch {
                // Setting Progressing first makes startPreload skip this URL while it runs.
                updateStatus(url, ProgressState.Progressing(0f))
                try {
                    val dataSpec = DataSpec(Uri.parse(url))
                    // With requestLength 2,000,000 and bytesCached 500,000 the status becomes
                    // Progressing(25f); an unset or zero length gives -1, which coerceAtLeast
                    // turns into 0f.
                    val progressListener = CacheWriter.ProgressListener { requestLength, bytesCached, newBytesCached ->
                        val progress = if (requestLength != C.LENGTH_UNSET.toLong() && requestLength != 0L) {
                            (bytesCached * 100f / requestLength)
                        } else {
                            -1f // Indicate unknown length or no progress
                        }
                        updateStatus(url, ProgressState.Progressing(progress.coerceAtLeast(0f)))
                    }

                    val cacheDataSourceFactory = CacheDataSource.Factory()
                        .setCache(getSimpleCache())
                        .setUpstreamDataSourceFactory(getUpstreamFactory())
                        .setFlags(
                            CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR
                        )

                    // A null buffer lets CacheWriter allocate its own, and cache() blocks this IO
                    // thread until the whole DataSpec is stored.
                    val writer = CacheWriter(
                        cacheDataSourceFactory.createDataSource(),
                        dataSpec,
                        null,
                        progressListener
                    )
                    // Stops the blocking write as soon as this coroutine is cancelled.
                    val cancelWatcher = launch(start = CoroutineStart.UNDISPATCHED) {
                        // Starting UNDISPATCHED puts the watcher in awaitCancellation before
                        // cache() blocks, so cancelling this job calls writer.cancel() and frees
                        // the thread.
                        try { awaitCancellation() } finally { writer.cancel() }
                    }
                    try {
                        writer.cache()
                    } finally {
                        // The parent cannot complete while this child is suspended, so without
                        // this the job would never end and joins and release would wait forever.
                        cancelWatcher.cancel()
                    }
                    updateStatus(url, ProgressState.Completed)

                } catch (e: IOException) {
                    // On cancellation isActive is false and no Failed status is written, so the
                    // entry stays Progressing and startPreload won't retry it.
                    if (e.cause is InterruptedException || e.cause is InterruptedException) {
                        // This indicates the job was interrupted
                        if (isActive) { // Only update status if it's not a normal cancellation
                            updateStatus(url, ProgressState.Failed(e))
                        }
                    } else {
                        updateStatus(url, ProgressState.Failed(e))
                    }
                    AppLog.error("VideoCacheManager", "IOException during caching for $url", e)
                } catch (e: Exception) {
                    updateStatus(url, ProgressState.Failed(e))
                    AppLog.error("VideoCacheManager", "Exception during caching for $url", e)
                } finally {
                    synchronized(cachingJobs) { cachingJobs.remove(url) }
                }
            }
            cachingJobs[url] = job
        }
    }
}
