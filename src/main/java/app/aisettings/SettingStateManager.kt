/*
 * Keeps the pinned flags of three AI settings (steps, guidance and negative prompt) and turns them
 * into saved values or defaults. toggleSetting flips a pin, and applySetting saves either the
 * current value or a fixed default depending on that pin. bindSettings copies the view model's
 * settings into the sheet's controls, and refreshSettings resets the view model before calling it.
 * SettingType.SCALE maps to the steps setting, and SettingType.STEP maps to guidance.
 */
package app.aisettings

import app.binding.AdvancedSettingsBinding
import javax.inject.Inject
import text2image.viewmodel.PositivePromptViewModel

/**
 * [SettingStateManager] handles pinning, applying, committing, and refreshing
 * the advanced AI setting states.
 */
class SettingStateManager @Inject constructor() {

    enum class SettingType { SCALE, STEP, PROMPT }

    fun toggleSetting(
        viewModel: PositivePromptViewModel,
        settingType: SettingType
    ): Boolean {
        // Returns the new pin state, which the caller uses to pick the toggle icon.
        return when (settingType) {
            SettingType.SCALE -> {
                val newValue = !viewModel.settingsValue.steps.isPinned
                viewModel.setStepsEnabled(newValue)
                newValue
            }
            SettingType.STEP -> {
                val newValue = !viewModel.settingsValue.guidance.isPinned
                viewModel.setGuidanceEnabled(newValue)
                newValue
            }
            SettingType.PROMPT -> {
                val newValue = !viewModel.settingsValue.prompt.isPinned
                viewModel.setPromptEnabled(newValue)
                newValue
            }
        }
    }

    /**
     * A pinned setting is saved with its current value. An unpinned one is saved as a copy holding
     * the default: steps 10, guidance 30, or the built-in negative prompt text.
     */
    fun applySetting(
        viewModel: PositivePromptViewModel,
        settingType: SettingType
    ) {
        when (settingType) {
            SettingType.SCALE -> {
                if (viewModel.settingsValue.steps.isPinned) {
                    viewModel.saveSettingProperty(viewModel.settingsValue.steps)
                } else {
                    viewModel.saveSettingProperty(
                        viewModel.settingsValue.steps.copy(value = 10)
                    )
                }
            }
            SettingType.STEP -> {
                if (viewModel.settingsValue.guidance.isPinned) {
                    viewModel.saveSettingProperty(viewModel.settingsValue.guidance)
                } else {
                    viewModel.saveSettingProperty(
                        viewModel.settingsValue.guidance.copy(value = 30)
                    )
                }
            }
            SettingType.PROMPT -> {
                if (viewModel.settingsValue.prompt.isPinned) {
                    viewModel.saveSettingProperty(viewModel.settingsValue.prompt)
                } else {
                    viewModel.saveSettingProperty(
                        viewModel.settingsValue.prompt.copy(
                            text = "ugly, deformed, noisy, blurry, distorted, grainy, bad hands, realistic, (no distorted fingers1.2), no ugly hands, no creepy hands, unnatural hands, blurry hands, extra limbs, disfigured, malformed limbs, extra legs, mutated hands, (fused fingers1.2), (too many fingers:1.2),(worst quality:1.2), (low quality:1.2), (normal quality:1.2), deformed fingers"
                        )
                    )
                }
            }
        }
    }

    /**
     * Setting progress here also fires the guidance and step listeners bound in
     * AdvancedSettingsBinder, which write the same values back to the view model. The seed
     * listener ignores these non-user changes.
     */
    fun bindSettings(
        binding: AdvancedSettingsBinding,
        viewModel: PositivePromptViewModel,
        uiHandler: AiModelPreviewBinder
    ) {
        // Each pin icon is drawn from the same setting its pin button toggles.
        binding.edtNegativePrompt.setText(viewModel.settingsValue.prompt.prompt)
        uiHandler.setToggleIcon(binding.imgPinPrompt, viewModel.settingsValue.prompt.isPinned)
        uiHandler.setToggleIcon(binding.imgPinGuidance, viewModel.settingsValue.steps.isPinned)
        uiHandler.setToggleIcon(binding.imgPinStep, viewModel.settingsValue.guidance.isPinned)

        binding.seekBarStep.progress = viewModel.settingsValue.guidance.value
        binding.seekBarGuidance.progress = viewModel.settingsValue.steps.value

        // The thumbs are redrawn to show the current numbers, because setting progress alone does
        // not draw them.
        binding.seekBarGuidance.thumb = uiHandler.renderNumberDrawable(
            viewModel.settingsValue.steps.value,
            binding.root.resources
        )
        binding.seekBarStep.thumb = uiHandler.renderNumberDrawable(
            viewModel.settingsValue.guidance.value,
            binding.root.resources
        )

        // Scale the seed (out of 100 000) onto the seek bar's range.
        val seedProgress = (viewModel.settingsValue.seed.value.toFloat() / 100_000f) * binding.seekBarSeed.max
        // Example: seed 50 000 with a seek bar max of 100 gives 0.5 × 100 = 50; the fraction is
        // truncated by toInt.
        binding.seekBarSeed.progress = seedProgress.toInt()
        binding.txtSeed.text = viewModel.settingsValue.seed.value.toString()
    }

    fun refreshSettings(
        binding: AdvancedSettingsBinding,
        viewModel: PositivePromptViewModel,
        uiHandler: AiModelPreviewBinder
    ) {
        // The reset must happen before rebinding so the controls show the default values.
        viewModel.resetSettingsToDefault()
        bindSettings(binding, viewModel, uiHandler)
    }

    fun commitSettings(viewModel: PositivePromptViewModel) {
        viewModel.saveSettings(viewModel.settingsValue)
        // Clears the loading state only after the settings have been handed to saveSettings.
        viewModel.setLoading(false)
    }
}
