package app.enhance

import com.elrino.aigenerate.network.repository.enhance.EnhanceRepository
import image.enhance.EnhanceRequest
import image.enhance.EnhanceResult
import image.enhance.EnhanceStatus
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import result.Result2

@Singleton
class EnhanceRemoteDataSource @Inject constructor(
    private val repository: EnhanceRepository
) {

    /**
     * Cold flow: each collection reruns the request, emitting PROCESSING first and then exactly
     * one COMPLETED or FAILED result with the same requestId.
     */
    suspend fun enhanceImage(request: EnhanceRequest): Flow<EnhanceResult> = flow {
        emit(
            EnhanceResult(
                inputImagePath = request.inputImagePath,
                outputImagePath = null,
                status = EnhanceStatus.PROCESSING,
                fileName = request.fileName,
                enhanceType = request.enhanceType,
                requestId = request.requestId,
            )
        )
        try {
            // Failures arrive either as Result2.Error or as a thrown exception, and both end in a
            // FAILED result without an output path.
            when (val res = repository.genEnhanceImageAi(request.inputImagePath)) {
                is Result2.Success -> {
                    // data may be null, in which case the result is still COMPLETED with a null
                    // outputImagePath and a fileSize of 0.
                    val file = res.data
                    // Elapsed milliseconds since request.timestamp, e.g. 1000 then 4500 gives
                    // 3500, so the timestamp must come from currentTimeMillis.
                    emit(
                        EnhanceResult(
                            inputImagePath = request.inputImagePath,
                            outputImagePath = file?.path,
                            status = EnhanceStatus.COMPLETED,
                            processingTime = System.currentTimeMillis() - request.timestamp,
                            fileSize = file?.length() ?: 0,
                            fileName = request.fileName,
                            enhanceType = request.enhanceType,
                            requestId = request.requestId,
                        )
                    )
                }

                is Result2.Error -> {
                    emit(
                        EnhanceResult(
                            inputImagePath = request.inputImagePath,
                            outputImagePath = null,
                            status = EnhanceStatus.FAILED,
                            fileName = request.fileName,
                            enhanceType = request.enhanceType,
                            error = res.error.message,
                            requestId = request.requestId,
                        )
                    )
                }
            }
        } catch (e: Exception) {
            emit(
                EnhanceResult(
                    inputImagePath = request.inputImagePath,
                    outputImagePath = null,
                    status = EnhanceStatus.FAILED,
                    fileName = request.fileName,
                    enhanceType = request.enhanceType,
                    error = e.message,
                    requestId = request.requestId,
                )
            )
        }
    }
}
