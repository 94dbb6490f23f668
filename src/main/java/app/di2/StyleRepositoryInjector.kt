/*
 * Singleton holder that receives the style repository by injection and exposes no members.
 */
package app.di2

import javax.inject.Inject
import javax.inject.Singleton
import app.repository.StyleRepository

@Singleton
class StyleRepositoryInjector @Inject constructor(
    private val styleRepository: StyleRepository
)
