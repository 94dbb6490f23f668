package app.datasource

import javax.inject.Inject
import javax.inject.Singleton

/** Files on the device for the file repository. */
@Singleton
class FileDataSource @Inject constructor()
