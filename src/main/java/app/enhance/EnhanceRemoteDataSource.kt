/*
 * Runs one image-enhance request against EnhanceRepository and reports its progress as a cold Flow
 * of EnhanceResult values. Each collection emits a PROCESSING result first, then calls
 * genEnhanceImageAi with the input path and emits a COMPLETED or FAILED result built from the
 * outcome. Every emitted result copies the request's input path, quality, ratio and requestId, so
 * a collector can match results to the request that produced them. Only a COMPLETED result carries
 * processing time and file size.
 */
package app.enhance

import com.elrino.aigenerate.network.repository.enhance.EnhanceRepository
import image.enhance.EnhanceRequest
import image.enhance.EnhanceResult
import image.enhance.EnhanceStatus
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import result.Result

@Singleton
class EnhanceRemoteDataSource @Inject constructor(
    private val repository: EnhanceRepository
) {

    /**
     * Nothing runs until the flow is collected, and collecting it again repeats the repository
     * call.
     */
    suspend fun enhanceImage(request: EnhanceRequest): Flow<EnhanceResult> = flow {
        // This is emitted before the repository is called, so a collector sees PROCESSING even
        // when the call fails at once.
        emit(
            EnhanceResult(
                originalImagePath = request.inputImagePath,
                enhancedImagePath = null,
                status = EnhanceStatus.PROCESSING,
                quality = request.quality,
                ratio = request.ratio,
                requestId = request.requestId,
            )
        )
        try {
            // Failures arrive either as Result.Error or as a thrown exception, and both end in a
            // FAILED result without an output path.
            when (val res = repository.genEnhanceImageAi(request.inputImagePath)) {
                is Result.Success -> {
                    // data may be null, in which case the result is still COMPLETED with a null
                    // enhancedImagePath and a fileSize of 0.
                    val file = res.data
                    // processingTime is measured from request.timestamp, not from when this flow
                    // started. If timestamp is 1,000 and the clock reads 4,500, processingTime is
                    // 3,500.
                    emit(
                        EnhanceResult(
                            originalImagePath = request.inputImagePath,
                            enhancedImagePath = file?.path,
                            status = EnhanceStatus.COMPLETED,
                            processingTime = System.currentTimeMillis() - request.timestamp,
                            fileSize = file?.length() ?: 0,
                            quality = request.quality,
                            ratio = request.ratio,
                            requestId = request.requestId,
                        )
                    )
                }

                is Result.Error -> {
                    // processingTime and fileSize are not set here, so they keep EnhanceResult's
                    // defaults.
                    emit(
                        EnhanceResult(
                            originalImagePath = request.inputImagePath,
                            enhancedImagePath = null,
                            status = EnhanceStatus.FAILED,
                            quality = request.quality,
                            ratio = request.ratio,
                            errorMessage = res.error.message,
                            requestId = request.requestId,
                        )
                    )
                }
            }
        } catch (e: Exception) {
            // This builds the same FAILED shape as the Result.Error branch. The only difference is
            // that errorMessage comes from the thrown exception.
            emit(
                EnhanceResult(
                    originalImagePath = request.inputImagePath,
                    enhancedImagePath = null,
                    status = EnhanceStatus.FAILED,
                    quality = request.quality,
                    ratio = request.ratio,
                    errorMessage = e.message,
                    requestId = request.requestId,
                )
            )
        }
    }
}
