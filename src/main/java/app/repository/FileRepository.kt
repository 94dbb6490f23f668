package app.repository

/**
 * Injected into FileUseCase and FileUseCaseFactory; FileRepositoryImpl implements it with no body.
 * No caller invokes a member, so it declares none.
 */
interface FileRepository
