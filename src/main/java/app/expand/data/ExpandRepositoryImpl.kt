/*
 * Wraps another ExpandRepository so that each generation call first sets the service API key in
 * ApiKeyManager from preferences. When no key is stored, it refetches remote config first. If that
 * refetch fails, it returns an error result without calling through.
 */
package app.expand.data

import app.config.RemoteConfigRepo
import app.core.AppPreferences
import app.expand.ExpandAiParams
import com.elrino.aigenerate.network.repository.expand.ExpandRepository
import apikey.ApiKeyManager
import result.Result
import java.io.File

class ExpandRepositoryImpl(
    private val expandRepository: ExpandRepository,
    private val remoteConfig: RemoteConfigRepo,
    private val sharedPref: AppPreferences,
) : ExpandRepository {
    // Uses the stored API key, or fetches it from remote config first; fails with code -101 if unavailable.
    private suspend fun <T> handleIfApikeyEmpty(block: suspend () -> Result<T, Throwable>): Result<T, Throwable> {
        if (sharedPref.getServiceApiKey().isNotEmpty()) {
            ApiKeyManager.setApiKey(sharedPref.getServiceApiKey())
            return block()
        } else {
            // This branch runs only when no key is stored; a false result from the refetch falls
            // through to the error return below.
            val fetchResult = remoteConfig.reFetchRemote()
            if (fetchResult) {
                ApiKeyManager.setApiKey(sharedPref.getServiceApiKey())
                return block()
            }
        }
        return Result.Error(Throwable("can't get api key"), -101)
    }

    /**
     * Delegates to the wrapped repository only after the key check has set the key.
     */
    override suspend fun genExpandAi(params: ExpandAiParams): Result<File, Throwable> {
        return handleIfApikeyEmpty {
            expandRepository.genExpandAi(params)
        }
    }
}
