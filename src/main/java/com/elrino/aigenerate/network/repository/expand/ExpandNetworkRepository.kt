/*
 * Out-paints a local photo through the shared upload-call-download round trip on the IO
 * dispatcher, saving the result in the "image_synevan" cache folder.
 */
package com.elrino.aigenerate.network.repository.expand

import app.expand.ExpandAiParams
import com.elrino.aigenerate.network.repository.common.HandlerApiWithImageRepo
import com.elrino.aigenerate.network.service.ExpandService
import com.elrino.aigenerate.network.service.FileTransferService
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.Result

class ExpandNetworkRepository(
    private val service: ExpandService,
    private val transfer: FileTransferService,
    private val handler: HandlerApiWithImageRepo,
) : ExpandRepository {
    /** The photo is uploaded and the request then names it by its key instead of the local path. */
    override suspend fun genExpandAi(params: ExpandAiParams): Result<File, Throwable> = withContext(Dispatchers.IO) {
        // copy replaces only file, so every other expand parameter reaches the service unchanged,
        // while the caller's params keeps its local path. An empty answer URL ends as NO_RESULT in
        // the handler.
        handler.callApiWithImage(
            File(params.file),
            getKey = { transfer.getPresignedLink() },
            apiCall = { key -> Result.Success(service.expand(params.copy(file = key)).data.url) },
            folder = "image_synevan",
        )
    }
}
