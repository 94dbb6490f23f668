/*
 * Singleton AvatarRepository that Inject builds from one remote and one local data source.
 */
package app.data

import app.datasource.LocalDataSource
import app.datasource.RemoteDataSource
import app.domain.AvatarRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DataRepository @Inject constructor(
    private val remoteDataSource: RemoteDataSource,
    private val localDataSource: LocalDataSource
) : AvatarRepository
