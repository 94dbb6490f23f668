package app.text2image.data

import javax.inject.Inject
import javax.inject.Singleton

import app.teltano.AiServiceUseCase

/**
 * Holder for the network use case.
 * Uses the injected AiServiceUseCase.
 */
@Singleton
class NetworkUseCaseHolder @Inject constructor(
    private val networkUseCase: AiServiceUseCase
)
