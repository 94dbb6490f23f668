/*
 * Gets a RemoveObjectRepository by constructor injection, and its class body is empty.
 */
package app.usecase

import app.repository.RemoveObjectRepository
import javax.inject.Inject

class RemoveObjectUseCase @Inject constructor(
    private val removeObjectRepository: RemoveObjectRepository,
) {

}
