package repository

import android.util.Size
import app.core.AppPreferences
import com.elrino.aigenerate.network.model.segment.SegmentationResponse
import com.elrino.aigenerate.network.repository.removeobject.RemoveObjectRepository
import com.elrino.aigenerate.network.repository.segmentation.SegmentationRepository
import apikey.ApiKeyManager
import java.io.File
import removeobj.segmentation.RemoteConfigRefresher
import removeobj.segmentation.RemoveAndSegmentRepository
import result.Result

/**
 * Object detection and removal for the remove-object screen. Both calls need the service API key;
 * when none is stored yet it is fetched from remote config first, and a failed fetch fails the
 * call with code -101.
 */
class RemoveAndSegmentRepositoryImpl(
    private val sharedPref: AppPreferences,
    private val remoteConfig: RemoteConfigRefresher,
    private val segmentationRepository: SegmentationRepository,
    private val removeObjectRepository: RemoveObjectRepository,
) : RemoveAndSegmentRepository {

    override suspend fun getSegmentObject(file: File): Result<SegmentationResponse, Throwable> =
        withApiKey { segmentationRepository.getSegmentObject(file) }

    override suspend fun removeObject(file: File, mask: File, size: Size): Result<File, Throwable> =
        withApiKey { removeObjectRepository.removeObject(file, mask, size) }

    private suspend fun <T : Any> withApiKey(block: suspend () -> Result<T, Throwable>): Result<T, Throwable> {
        if (sharedPref.getServiceApiKey().isEmpty() && !remoteConfig.reFetchRemote()) {
            return Result.Error(Throwable("can't get api key"), -101)
        }
        ApiKeyManager.setApiKey(sharedPref.getServiceApiKey())
        return block()
    }
}
