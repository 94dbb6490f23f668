/*
 * Fetches and activates Firebase Remote Config, copies the service api key into AppPreferences on
 * success, and reports the outcome as a Boolean. The callback-based Firebase task is bridged into
 * a suspend call bounded by a 30 second timeout. A timeout, a failed task or any non-cancellation
 * exception all give false. A successful fetch also emits true into apiKeyState, which replays its
 * latest value to new collectors.
 */
package app.enhance.data

import app.core.AppPreferences
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import data.repository2.FlagChecker
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.seconds

class RemoteConfigRepoImpl constructor(
    private val sharedPref: AppPreferences
) : FlagChecker {
    override suspend fun reFetchRemote(): Boolean {
        return try {
            withTimeoutOrNull(30.seconds) {
                suspendCancellableCoroutine { continuation ->
                    // ensures the continuation is resumed only once
                    val isResumed = AtomicBoolean(false)
                    firebaseRemoteConfig.setConfigSettingsAsync(remoteConfigSettings {
                        fetchTimeoutInSeconds = 30
                        // Settings are applied again on every call, and with a 3600 second minimum
                        // interval a fetch within an hour of the last one may be served from the
                        // cached values.
                        minimumFetchIntervalInSeconds = 3600
                    })
                    firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener { task ->
                        if (!isResumed.getAndSet(true)) {
                            if (task.isSuccessful) {
                                saveApiKey(firebaseRemoteConfig)
                                apiKeyState.tryEmit(true)
                                continuation.resume(true)
                            } else {
                                continuation.resume(false)
                            }
                        }
                    }.addOnFailureListener {
                        // The complete listener, this failure listener and cancellation can each
                        // try to resume, so the flag lets only the first of them win.
                        if (!isResumed.getAndSet(true)) continuation.resume(false)
                    }
                    continuation.invokeOnCancellation {
                        if (!isResumed.getAndSet(true)) continuation.resume(false)
                    }
                }
            } ?: false
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the caller's coroutine still stops. The timeout itself
            // does not reach this catch because withTimeoutOrNull turns it into null.
            throw e
        } catch (e: Exception) {
            false
        }
    }
    fun saveApiKey(remoteConfig: FirebaseRemoteConfig) {
        sharedPref.setServiceApiKey(
            remoteConfig.getString(KEY_SERVICE_API))
    }
    val apiKeyState: MutableSharedFlow<Boolean> = MutableSharedFlow(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST,
    )
    private val firebaseRemoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig

    companion object {
        private const val KEY_SERVICE_API = "service_api_key"
    }

}
