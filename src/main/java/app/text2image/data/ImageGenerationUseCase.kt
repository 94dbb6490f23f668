/*
 * Declares a singleton that is injected with a TextToImageRepository and has no members beyond an
 * empty companion object.
 */
package app.text2image.data

import javax.inject.Inject
import javax.inject.Singleton

import app.alledor.repository.TextToImageRepository

@Singleton
class ImageGenerationUseCase @Inject constructor(
    private val textToImageRepository: TextToImageRepository
) {

    companion object
}
