package model

import app.model.ButtonConfig
import app.model.ConfigModel

/**
 * The remote look of the first-open flow: the language screen's button and the onboarding
 * screens (ONB1, ONB2, ONB4, in that order).
 */
data class AppUiConfig(
    val lfoButton: ButtonConfig?,
    val screenConfig: List<ConfigModel>,
) {
    val lfoConfig: ButtonConfig?
        get() = lfoButton

    val screens: List<ConfigModel>
        get() = screenConfig

    val previewItems: List<ConfigModel>
        get() = screenConfig

    fun screens(): List<ConfigModel> = screenConfig
}
