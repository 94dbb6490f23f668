package app.repository2

import app.datasource.LocalDataSource
import app.datasource.RemoteDataSource
import app.repository.RemoveObjectRepository
import javax.inject.Inject

/**
 * No body, so RemoveObjectRepository must provide defaults for every member it declares.
 */
class RemoteLocalSyncRepositoryImpl @Inject constructor(
    private val remoteDataSource: RemoteDataSource,
    private val localDataSource: LocalDataSource

    ) : RemoveObjectRepository
