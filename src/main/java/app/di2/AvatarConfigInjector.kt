/*
 * Singleton holder that receives the avatar and config repositories by injection, stores both
 * privately, and exposes no members.
 */
package app.di2

import javax.inject.Inject
import javax.inject.Singleton
import app.domain.AvatarRepository
import app.repository.ConfigRepository

@Singleton
class AvatarConfigInjector @Inject constructor(
    private val avatarRepository: AvatarRepository,
    private val configRepository: ConfigRepository
)
