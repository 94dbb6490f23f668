package domain.repository

import image.enhance.EnhanceRequest
import image.enhance.EnhanceResult
import kotlinx.coroutines.flow.Flow

interface VideoRepository {

    /** Runs the request; the flow reports its progress and then its result. */
    suspend fun fetch(request: EnhanceRequest): Flow<EnhanceResult>
}
