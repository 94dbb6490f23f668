package placement

import app.provider.AdRemoteConfig

/**
 * Where the first-open flow puts the premium offer: the remote template name, such as
 * "after_onboarding" or "inter_lfo".
 */
object PlacementSource {
    fun current(): String = AdRemoteConfig.templateName
}
