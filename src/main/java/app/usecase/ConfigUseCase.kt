/*
 * Gets a ConfigRepository by constructor injection and declares no methods.
 */
package app.usecase

import app.repository.ConfigRepository
import javax.inject.Inject

class ConfigUseCase @Inject constructor(
    private val configRepository: ConfigRepository,
)
