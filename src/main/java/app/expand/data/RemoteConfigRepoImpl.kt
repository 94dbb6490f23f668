/*
 * Fetches Firebase Remote Config by wrapping the callback-based fetchAndActivate in a cancellable
 * coroutine that is capped at 30 seconds. A successful fetch stores the service API key in
 * preferences, emits true on resultFlow and returns true. Every other outcome returns false
 * without storing anything. One AtomicBoolean is shared by the completion, failure and
 * cancellation callbacks, so only the first of them resumes the continuation.
 */
package app.expand.data

import app.config.RemoteConfigRepo
import app.core.AppPreferences
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

class RemoteConfigRepoImpl(
    private val sharedPref: AppPreferences
) : RemoteConfigRepo {

    /**
     * Replay 1 hands a late collector the last result. tryEmit never suspends, and when a slow
     * subscriber keeps the buffer full the new value is dropped. This class only ever emits true.
     */
    val resultFlow = MutableSharedFlow<Boolean>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )

    private val remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig

    /**
     * Returns true only after a successful fetch whose values were stored; failure, timeout or any
     * other exception yields false. The caller's own cancellation is not caught.
     */
    override suspend fun reFetchRemote(): Boolean {
        return try {
            withTimeout(30.seconds) {
                suspendCancellableCoroutine { continuation ->
                    // Guards against resuming the continuation more than once
                    val completed = AtomicBoolean(false)

                    // These settings are applied again on each call and are not awaited before the
                    // fetch starts. The one-hour minimum interval lets Firebase serve cached
                    // values to repeated calls.
                    remoteConfig.setConfigSettingsAsync(
                        remoteConfigSettings {
                            fetchTimeoutInSeconds = 30L
                            minimumFetchIntervalInSeconds = 3600L
                        }
                    )

                    // Both listeners can fire for one failed task, and the flag lets only the
                    // first of them resume. The completion listener also resumes with false when
                    // the task was unsuccessful.
                    remoteConfig.fetchAndActivate()
                        .addOnCompleteListener { task ->
                            if (!completed.getAndSet(true)) {
                                if (task.isSuccessful) {
                                    // The key is written before the caller resumes, so a caller
                                    // that gets true can read the preference at once.
                                    applyRemoteConfig(remoteConfig)
                                    resultFlow.tryEmit(true)
                                    continuation.resume(true)
                                } else {
                                    continuation.resume(false)
                                }
                            }
                        }
                        .addOnFailureListener {
                            if (!completed.getAndSet(true)) continuation.resume(false)
                        }

                    // When the timeout fires, this claims the flag so that a listener arriving
                    // later does nothing.
                    continuation.invokeOnCancellation {
                        if (!completed.getAndSet(true)) continuation.resume(false)
                    }
                }
            }
        } catch (e: Exception) {
            // A timeout leaves this coroutine active and gives false; a cancelled caller stops.
            currentCoroutineContext().ensureActive()
            false
        }
    }

    fun applyRemoteConfig(remoteConfig: FirebaseRemoteConfig) {
        // Whatever string the activated config holds for this key replaces the stored value.
        sharedPref.setServiceApiKey(remoteConfig.getString("service_api_key"))
    }

    companion object
}
