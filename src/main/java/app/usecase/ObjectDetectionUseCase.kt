/*
 * Gets an ObjectDetectionRepository by constructor injection and declares no methods.
 */
package app.usecase

import app.repository.ObjectDetectionRepository
import javax.inject.Inject

class ObjectDetectionUseCase @Inject constructor(
    private val objectDetectionRepository: ObjectDetectionRepository,
)
