package app.datasource

import javax.inject.Inject
import javax.inject.Singleton

/** Local (on-device) data for the repositories. */
@Singleton
class LocalDataSource @Inject constructor()
