/*
 * Wires each control of the advanced settings sheet to PositivePromptViewModel, with
 * SettingStateManager deciding what gets saved and AiModelPreviewBinder drawing thumbs, icons,
 * info and warnings. Seek bar moves and prompt edits write values into the view model first. Touch
 * release, text completion or a pin tap then calls applySetting, which saves either the live value
 * or a fixed default depending on the pin. The guidance seek bar and guidance pin act on the steps
 * setting (SettingType.SCALE), and the step seek bar and step pin act on guidance
 * (SettingType.STEP), matching how bindSettings fills them.
 */
package app.aisettings

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.SeekBar
import androidx.fragment.app.FragmentActivity
import app.core.AppPreferences
import app.core.KeyboardUtils
import app.binding.AdvancedSettingsBinding
import javax.inject.Inject
import app.aimodel.AiModelFormatter
import aimodel.name
import text2image.viewmodel.PositivePromptViewModel

/**
 * [AdvancedSettingsBinder] binds the UI listeners of the advanced settings sheet:
 * refresh button, seek bars, keyboard dismiss, info, preset, negative prompt
 * and pin buttons.
 */
class AdvancedSettingsBinder @Inject constructor() {

    /**
     * Only ever set to false here; nothing in this class reads it.
     */
    private var textWatcherEnabled = true

    fun bindRefreshButton(
        binding: AdvancedSettingsBinding,
        viewModel: PositivePromptViewModel,
        stateManager: SettingStateManager,
        uiHandler: AiModelPreviewBinder
    ) {
        // Resets the view model to defaults and rebinds every control from the reset values.
        binding.btnRefresh.setOnClickListener {
            stateManager.refreshSettings(binding, viewModel, uiHandler)
        }
    }

    fun bindSeekBars(
        binding: AdvancedSettingsBinding,
        viewModel: PositivePromptViewModel,
        stateManager: SettingStateManager,
        uiHandler: AiModelPreviewBinder,
        validator: PromptLengthValidator
    ) {
        binding.seekBarSeed.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seek: SeekBar?, progress: Int, user: Boolean) {
                // The user check keeps programmatic progress, such as bindSettings placing the
                // seed, from overwriting the stored seed.
                if (user) {
                    // The label and view model get the seed from the validator's conversion, not
                    // the raw progress.
                    val seed = validator.percentOf(progress, binding.seekBarSeed.max)
                    binding.txtSeed.text = seed.toString()
                    viewModel.setSeedValue(seed)
                }
            }

            override fun onStartTrackingTouch(s: SeekBar?) {}
            override fun onStopTrackingTouch(s: SeekBar?) {}
        })

        binding.seekBarGuidance.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seek: SeekBar?, progress: Int, user: Boolean) {
                // No user check here, so a progress change made by bindSettings also runs this and
                // writes the same value back to the view model.
                seek?.let {
                    uiHandler.setSeekBarThumb(it, progress, binding.root.resources)
                }
                viewModel.setStepsValue(progress)
            }

            override fun onStartTrackingTouch(s: SeekBar?) {}

            override fun onStopTrackingTouch(s: SeekBar?) {
                // Saving waits for release, so dragging only updates the view model and the thumb.
                stateManager.applySetting(viewModel, SettingStateManager.SettingType.SCALE)
            }
        })

        binding.seekBarStep.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seek: SeekBar?, progress: Int, user: Boolean) {
                seek?.let {
                    uiHandler.setSeekBarThumb(it, progress, binding.root.resources)
                }
                viewModel.setGuidanceValue(progress)
            }

            override fun onStartTrackingTouch(s: SeekBar?) {}

            override fun onStopTrackingTouch(s: SeekBar?) {
                stateManager.applySetting(viewModel, SettingStateManager.SettingType.STEP)
            }
        })
    }

    fun bindKeyboardDismiss(rootView: View, activity: FragmentActivity) {
        // Hides the keyboard when the user touches outside the focused text field.
        rootView.setOnTouchListener { view, motionEvent ->
            if (motionEvent.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_DOWN) {
                val focusedView = view.findFocus()
                if (focusedView is EditText) {
                    val bounds = android.graphics.Rect()
                    focusedView.getGlobalVisibleRect(bounds)
                    // Compares raw screen coordinates against the field's global visible
                    // rectangle; a touch inside the field keeps focus and the keyboard.
                    if (!bounds.contains(motionEvent.rawX.toInt(), motionEvent.rawY.toInt())) {
                        focusedView.clearFocus()
                        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(focusedView.windowToken, 0)
                        // Hiding the keyboard can bring back the system bars, so they are hidden
                        // again afterwards.
                        KeyboardUtils.hideSystemBars(activity.window)
                    }
                }
            }
            // Returning false leaves the touch unconsumed, so views under it still get the event.
            false
        }
    }

    fun bindInfoButtons(binding: AdvancedSettingsBinding, uiHandler: AiModelPreviewBinder) {
        binding.imgInfoGuidance.setOnClickListener {
            uiHandler.showInfo(binding, it, "GUIDANCE_INFO")
        }
        binding.imgInfoPrompt.setOnClickListener {
            uiHandler.showInfo(binding, it, "PROMPT_INFO")
        }
        binding.imgInfoStep.setOnClickListener {
            uiHandler.showInfo(binding, it, "STEP_INFO")
        }
        binding.imgInfoSeed.setOnClickListener {
            uiHandler.showInfo(binding, it, "SEED_INFO")
        }
    }

    fun bindPresetButtons(
        binding: AdvancedSettingsBinding,
        viewModel: PositivePromptViewModel,
        uiHandler: AiModelPreviewBinder
    ) {
        // The preferences instance is fetched once at bind time, but segmentTtom is read again on
        // each click.
        val pref = AppPreferences.getInstance()
        binding.btnStylePrimary.setOnClickListener {
            // Looks for a model whose name matches the preset's modelName, ignoring case.
            val match = viewModel.settingModelFlow.value.firstOrNull {
                it.name.equals(AiModelFormatter.primaryStyle(pref.segmentTtom).modelName, ignoreCase = true)
            }
            // When no model matches, the selected model stays as it was, but the style highlight
            // below still changes.
            match?.let { viewModel.setSelectedModel(it) }
            uiHandler.updateStyleSelection(binding, true)
        }

        binding.btnStyleSecondary.setOnClickListener {
            val match = viewModel.settingModelFlow.value.firstOrNull {
                it.name.equals(AiModelFormatter.secondaryStyle(pref.segmentTtom).modelName, ignoreCase = true)
            }
            match?.let { viewModel.setSelectedModel(it) }
            uiHandler.updateStyleSelection(binding, false)
        }
    }

    fun bindNegativePrompt(
        binding: AdvancedSettingsBinding,
        viewModel: PositivePromptViewModel,
        stateManager: SettingStateManager,
        uiHandler: AiModelPreviewBinder,
        validator: PromptLengthValidator
    ) {
        // Passed to setTaggedText when the over-limit text is highlighted.
        val TAG = "AdvancedSettingsBottomSheet"
        binding.edtNegativePrompt.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any non-null tag on the field skips validation and the view model update for
                // this change, while afterTextChanged still runs.
                if (binding.edtNegativePrompt.tag != null) return
                if (s == null) return

                val result = validator.validate(s.toString())
                if (result.isOverLimit) {
                    val highlighted = validator.highlightOverLimit(s.toString())
                    highlighted?.let {
                        uiHandler.setTaggedText(binding.edtNegativePrompt, it, TAG)
                        // Puts the cursor at the end of the inserted text; for example, 3
                        // characters inserted at offset 5 place it at 8.
                        binding.edtNegativePrompt.setSelection(start + count)
                    }
                }
                textWatcherEnabled = false
                viewModel.setPromptValue(s.toString())
            }

            // Runs for every change, including tagged ones, so the count warning and the saved
            // prompt state stay current.
            override fun afterTextChanged(s: Editable?) {
                val updated = s?.toString().orEmpty()
                val result = validator.validate(updated)
                uiHandler.showCountWarning(binding, result.length, result.maxLength)
                stateManager.applySetting(viewModel, SettingStateManager.SettingType.PROMPT)
            }
        })

        // Holding off the parent's interception on every event lets the field scroll its own text
        // inside the scrolling sheet; ACTION_UP gives control back to the parent.
        binding.edtNegativePrompt.setOnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            if (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP) {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
            // Returning false lets the EditText handle the touch normally.
            false
        }
    }

    fun bindPinButtons(
        binding: AdvancedSettingsBinding,
        viewModel: PositivePromptViewModel,
        stateManager: SettingStateManager,
        uiHandler: AiModelPreviewBinder
    ) {
        // Toggles the pin first, then applies it, so an unpinned setting is saved as its default
        // straight away.
        binding.imgPinStep.setOnClickListener {
            val enabled =
                stateManager.toggleSetting(viewModel, SettingStateManager.SettingType.STEP)
            uiHandler.setToggleIcon(binding.imgPinStep, enabled)
            stateManager.applySetting(viewModel, SettingStateManager.SettingType.STEP)
        }

        binding.imgPinPrompt.setOnClickListener {
            val enabled =
                stateManager.toggleSetting(viewModel, SettingStateManager.SettingType.PROMPT)
            uiHandler.setToggleIcon(binding.imgPinPrompt, enabled)
            // Copies the field text into the view model before applying, so a newly pinned prompt
            // saves what is on screen.
            viewModel.setPromptValue(binding.edtNegativePrompt.text.toString())
            stateManager.applySetting(viewModel, SettingStateManager.SettingType.PROMPT)
        }

        binding.imgPinGuidance.setOnClickListener {
            val enabled =
                stateManager.toggleSetting(viewModel, SettingStateManager.SettingType.SCALE)
            uiHandler.setToggleIcon(binding.imgPinGuidance, enabled)
            stateManager.applySetting(viewModel, SettingStateManager.SettingType.SCALE)
        }
    }
}
