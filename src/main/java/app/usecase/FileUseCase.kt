/*
 * Gets a FileRepository by constructor injection and declares no methods.
 */
package app.usecase

import app.repository.FileRepository
import javax.inject.Inject

class FileUseCase @Inject constructor(
    private val fileRepository: FileRepository,
)
