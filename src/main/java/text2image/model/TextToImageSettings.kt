package text2image.model

import aimodel.AiModelInfo

/** The advanced settings of the prompt screen and the model they generate with. */
data class TextToImageSettings(
    val negativePrompt: SettingValue = SettingValue(SettingKey.NegativePrompt.key),
    val batchSize: SettingValue = SettingValue(SettingKey.BatchSize.key),
    val steps: SettingValue = SettingValue(SettingKey.Steps.key),
    val seed: SettingValue = SettingValue(),
    val model: AiModelInfo = AiModelInfo(""),
) {
    /** The settings sheet's name for [negativePrompt]. */
    val prompt: SettingValue
        get() = negativePrompt

    /** The settings sheet's name for [batchSize]. */
    val guidance: SettingValue
        get() = batchSize
}
