/*
 * Hilt singleton coordinator that receives the image processing repository and the config
 * repository through constructor injection.
 */
package app.imageprocessing

import app.repository.ConfigRepository
import app.repository.ImageProcessingRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ImageProcessingCoordinator @Inject constructor(
    private val imageProcessingRepository: ImageProcessingRepository,
    private val configRepository: ConfigRepository)
