package app.datasource

import javax.inject.Inject
import javax.inject.Singleton

/** Remote (server) data for the repositories. */
@Singleton
class RemoteDataSource @Inject constructor()
