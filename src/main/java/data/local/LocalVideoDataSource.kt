package data.local

import javax.inject.Inject
import javax.inject.Singleton

/** The device side of the video repository. */
@Singleton
class LocalVideoDataSource @Inject constructor()
