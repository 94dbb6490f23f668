package app.repository

/**
 * Injected into ConfigUseCase, ImageProcessingCoordinator and AvatarConfigInjector;
 * ConfigLocalRepositoryImpl implements it with no body.
 * No caller invokes a member, so it declares none.
 */
interface ConfigRepository
