/*
 * Singleton PromptRepository implementation, built by injection around an ImageGenerationUseCase
 * data source.
 */
package data.repository

import app.text2image.data.ImageGenerationUseCase
import domain.PromptRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PromptRepositoryImpl @Inject constructor(private val promptDataSource: ImageGenerationUseCase) :
    PromptRepository
