/*
 * Injected ObjectDetectionRepository implementation holding remote and local data sources, with no
 * body of its own.
 */
package app.repository2

import app.datasource.LocalDataSource
import app.datasource.RemoteDataSource
import app.repository.ObjectDetectionRepository
import javax.inject.Inject

class RemoteLocalRepositoryImpl @Inject constructor(
    private val remoteDataSource: RemoteDataSource,
    private val localDataSource: LocalDataSource
) : ObjectDetectionRepository
