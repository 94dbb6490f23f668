package app.repository

/**
 * Injected into RemoveObjectUseCase.
 * No caller invokes a member, so it declares none.
 */
interface RemoveObjectRepository
