package app.datasource

import javax.inject.Inject
import javax.inject.Singleton

/** App configuration data for the config repository. */
@Singleton
class ConfigDataSource @Inject constructor()
