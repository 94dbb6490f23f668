package app.model

/**
 * Remote content of one onboarding screen. Colours are colour values, resolved from the palette's
 * colour ids.
 */
data class ConfigModel(
    val placement: AdPlacement,
    val content: String,
    val backgroundTextColor: String,
    val title: String,
    val titleColor: String,
    val subtitle: String,
    val subtitleColor: String,
    val buttonTextConfig: ButtonTextConfig,
    val isImage: Boolean?,
    val sliderColor: String,
    val showBackgroundContent: Boolean,
)
