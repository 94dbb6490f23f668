/*
 * Singleton holder that receives the avatar repository by injection and exposes no members.
 */
package app.di2

import javax.inject.Inject
import javax.inject.Singleton
import app.domain.AvatarRepository

@Singleton
class AvatarRepositoryInjector @Inject constructor(
    private val avatarRepository: AvatarRepository
)
