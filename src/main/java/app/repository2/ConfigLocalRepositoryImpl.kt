/*
 * Injected ConfigRepository implementation holding a config data source and a local data source,
 * with no body of its own.
 */
package app.repository2

import app.datasource.ConfigDataSource
import app.datasource.LocalDataSource
import app.repository.ConfigRepository
import javax.inject.Inject

class ConfigLocalRepositoryImpl @Inject constructor(
    private val configDataSource: ConfigDataSource,
    private val localDataSource: LocalDataSource

    ) : ConfigRepository
