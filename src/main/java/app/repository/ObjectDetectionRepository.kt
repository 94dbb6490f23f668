package app.repository

/**
 * Injected into ObjectDetectionUseCase; RemoteLocalRepositoryImpl implements it with no body.
 * No caller invokes a member, so it declares none.
 */
interface ObjectDetectionRepository
