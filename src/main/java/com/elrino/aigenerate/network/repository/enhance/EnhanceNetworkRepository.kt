/*
 * Enhances a local photo through the shared upload-call-download round trip, on the IO dispatcher.
 * The uploaded key goes into an EnhanceRequest. The answer's data.url is the result that is
 * downloaded into the "enhance" cache folder.
 */
package com.elrino.aigenerate.network.repository.enhance

import com.elrino.aigenerate.network.repository.common.HandlerApiWithImageRepo
import com.elrino.aigenerate.network.service.EnhanceService
import com.elrino.aigenerate.network.service.FileTransferService
import enhance.EnhanceRequest
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.Result

class EnhanceNetworkRepository(
    private val service: EnhanceService,
    private val transfer: FileTransferService,
    private val handler: HandlerApiWithImageRepo,
) : EnhanceRepository {
    override suspend fun genEnhanceImageAi(path: String): Result<File, Throwable> = withContext(Dispatchers.IO) {
        // An exception thrown by the enhance call inside apiCall comes back as Result.Error from
        // the handler, not as an exception.
        handler.callApiWithImage(
            File(path),
            getKey = { transfer.getPresignedLink() },
            apiCall = { key -> Result.Success(service.enhance(EnhanceRequest(key)).data.url) },
            folder = "enhance",
        )
    }
}
