/*
 * Fetches and activates Firebase Remote Config and turns the callback result into one suspend
 * Boolean, capped at 30 seconds. The caller gets true only when the fetch task succeeds. On
 * success it also copies the "service_api_key" value into AppPreferences and emits true on
 * refetchFlow, so collectors learn that new values are active. Failures, timeouts and exceptions
 * other than cancellation all become false.
 */
package removeobj.segmentation

import app.core.AppPreferences
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

class RemoteConfigRepoImpl(
    private val sharedPref: AppPreferences
) : RemoteConfigRefresher {
    /**
     * With replay 1, a collector that subscribes later still gets the last emission. tryEmit never
     * suspends, and when the buffer is full the newer value is dropped.
     */
    val refetchFlow = MutableSharedFlow<Boolean>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )

    private val remoteConfig = Firebase.remoteConfig

    override suspend fun reFetchRemote(): Boolean {
        return try {
            // On timeout the block is cancelled and returns null, which the elvis below turns into
            // false.
            withTimeoutOrNull(30.seconds) {
                suspendCancellableCoroutine<Boolean> { continuation ->
                    // Guards against resuming the continuation more than once.
                    val completionFlag = AtomicBoolean(false)
                    val configSettings = remoteConfigSettings {
                        fetchTimeoutInSeconds = 30L
                        minimumFetchIntervalInSeconds = 3600L
                    }
                    // The settings call is started but not awaited before the fetch begins.
                    remoteConfig.setConfigSettingsAsync(configSettings)
                    remoteConfig.fetchAndActivate()
                        .addOnCompleteListener { task ->
                            if (completionFlag.getAndSet(true)) return@addOnCompleteListener
                            // The key is stored and collectors are signalled before the caller
                            // resumes with true. A task that completes without success resumes
                            // with false.
                            if (task.isSuccessful) {
                                storeServiceApiKey(remoteConfig)
                                refetchFlow.tryEmit(true)
                                continuation.resume(true)
                            } else {
                                continuation.resume(false)
                            }
                        }
                        .addOnFailureListener {
                            // Both listeners can fire for the same failed task, and the shared
                            // flag lets only the first one resume.
                            if (!completionFlag.getAndSet(true)) {
                                continuation.resume(false)
                            }
                        }
                    // If the caller is cancelled or times out first, the flag is claimed here so
                    // that later listener callbacks do nothing.
                    continuation.invokeOnCancellation {
                        if (!completionFlag.getAndSet(true)) {
                            continuation.resume(false)
                        }
                    }
                }
            } ?: false
        } catch (e: CancellationException) {
            // Cancellation is rethrown so it reaches the caller's scope. Any other exception is
            // turned into false.
            throw e
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Writes the current "service_api_key" value to preferences.
     */
    fun storeServiceApiKey(remoteConfig: FirebaseRemoteConfig) {
        val keyString = remoteConfig.getString("service_api_key")
        sharedPref.setServiceApiKey(keyString)
    }

    companion object
}
