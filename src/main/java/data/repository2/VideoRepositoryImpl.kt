/*
 * Provides VideoRepository as an injected singleton that serves fetch from the remote enhance
 * source.
 */
package data.repository2

import app.enhance.EnhanceRemoteDataSource
import image.enhance.EnhanceRequest
import image.enhance.EnhanceResult
import data.local.LocalVideoDataSource
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import domain.repository.VideoRepository

@Singleton
class VideoRepositoryImpl @Inject constructor(
    private val remoteDataSource: EnhanceRemoteDataSource,
    private val localDataSource: LocalVideoDataSource
) : VideoRepository {

    /**
     * The request goes straight to enhanceImage, and its result flow is returned as is.
     */
    override suspend fun fetch(request: EnhanceRequest): Flow<EnhanceResult> {
        return remoteDataSource.enhanceImage(request)
    }
}
