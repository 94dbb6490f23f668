/*
 * Takes an injected FileRepository, and its body holds only an empty companion object.
 */
package app.usecase

import app.repository.FileRepository
import javax.inject.Inject

class FileUseCaseFactory @Inject constructor(private val fileRepository: FileRepository) {
    companion object

}
