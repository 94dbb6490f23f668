package usecase

import domain.repository.VideoRepository
import image.enhance.EnhanceRequest
import image.enhance.EnhanceResult
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/** Enhances a photo; the flow reports the progress and then the enhanced image or the failure. */
class EnhanceImageUseCase @Inject constructor(private val repository: VideoRepository) {

    suspend fun execute(request: EnhanceRequest): Flow<EnhanceResult> = repository.fetch(request)
}
