/*
 * Wraps another EnhanceRepository so that each image enhancement call first has a service api key
 * registered with ApiKeyManager. When preferences hold no key, it asks the flag checker to refetch
 * remote config before delegating, and returns an error instead of calling the delegate if that
 * refetch fails.
 */
package app.enhance.data

import app.core.AppPreferences
import com.elrino.aigenerate.network.repository.enhance.EnhanceRepository
import apikey.ApiKeyManager
import data.repository2.FlagChecker
import java.io.File
import result.Result

class EnhanceApiRepositoryImpl constructor(
    private val enhanceRepository: EnhanceRepository,
    private val remoteConfig: FlagChecker,
    private val sharedPref: AppPreferences
) : EnhanceRepository {
    override suspend fun genEnhanceImageAi(
        path: String
    ): Result<File, Throwable> =
        handleIfApikeyEmpty {
            enhanceRepository.genEnhanceImageAi(path)
        }

    // Fetches the service api key from remote config when none is stored yet, then runs the block
    private suspend fun <T : Any> handleIfApikeyEmpty(
        block:suspend ()-> Result<T, Throwable>
    ): Result<T, Throwable> {
        return if (sharedPref.getServiceApiKey().isNotEmpty()) {
            ApiKeyManager.setApiKey(sharedPref.getServiceApiKey())
            block()
        } else {
            val result = remoteConfig.reFetchRemote()
            if (!result) {
                // A failed refetch ends here with an error carrying -101, and block is never run.
                Result.Error(Throwable("can't get api key"), -101)
            } else {
                // The key is read again from preferences because a successful refetch only reports
                // true or false; the key itself is expected to have been stored there.
                ApiKeyManager.setApiKey(sharedPref.getServiceApiKey())
                block()
            }
        }
    }

}
