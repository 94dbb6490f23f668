/*
 * Singleton ConfigRepository that Inject builds on a single local data source.
 */
package app.data

import app.datasource.LocalDataSource
import app.repository.ConfigRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LocalRepository @Inject constructor(
    private val localDataSource: LocalDataSource
) : ConfigRepository
