package app.text2image.data

import javax.inject.Inject
import javax.inject.Singleton

import app.alledor.repository.TextToImageRepository

/**
 * Holder for the image generation repository.
 * Uses the injected TextToImageRepository.
 */
@Singleton
class ImageRepositoryHolder @Inject constructor(
    private val textToImageRepository: TextToImageRepository
)
