/*
 * Singleton RemoteLocalRepository implementation, injected with a network use-case holder as its
 * remote source and an image repository holder as its local source.
 */
package data.repository

import app.text2image.data.ImageRepositoryHolder
import app.text2image.data.NetworkUseCaseHolder
import domain.RemoteLocalRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RemoteLocalRepositoryImpl @Inject constructor(
    private val remoteDataSource: NetworkUseCaseHolder,
    private val localDataSource: ImageRepositoryHolder,
) : RemoteLocalRepository
