/*
 * Shows a bottom sheet of advanced generation settings that shares its view model with the parent
 * fragment and hands the view binding and that model to injected collaborators. The binding is
 * inflated in onCreateView, so it exists before onViewCreated passes it around. In onViewCreated
 * the event binder wires keyboard dismissal and each control group, then a collector redraws the
 * model previews on every emission, and the settings are bound last. Dismissing the sheet passes
 * the view model to commitSettings.
 */
package app.aisettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.DialogInterface
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.aimodel.AiModelFormatter
import app.binding.AdvancedSettingsBinding
import app.core.AppPreferences
import app.di.ResourceIdsSetFour
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import text2image.viewmodel.PositivePromptViewModel

@AndroidEntryPoint
class AdvancedSettingsBottomSheet : AdvancedSettingsHiltBottomSheet() {

    /** The text-to-image tab's view model, so a sheet that the system recreates finds it again. */
    private val viewModel: PositivePromptViewModel by viewModels({ requireParentFragment() })

    @Inject lateinit var uiHandler: AiModelPreviewBinder
    @Inject lateinit var stateManager: SettingStateManager
    @Inject lateinit var validator: PromptLengthValidator
    @Inject lateinit var eventHandler: AdvancedSettingsBinder

    /**
     * Read again on each emission of the model flow, so the titles follow the preference at that
     * moment and not the list that was emitted.
     */
    private val prefs = AppPreferences.getInstance()
    private lateinit var binding: AdvancedSettingsBinding

    private fun observeData() {
        // Scoped to the view lifecycle, so collection stops when the view is destroyed and never
        // writes to a stale binding after the sheet closes.
        viewLifecycleOwner.lifecycleScope.launch {
            launch { collectAiModel() }
        }
    }

    override fun getTheme() = ResourceIdsSetFour.bottomSheetTheme
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false leaves attaching the root to the fragment framework, as onCreateView
        // expects.
        binding = AdvancedSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
      super.onDismiss(dialog)
      // Runs on every way the sheet can close, after the base class has finished its own
      // dismissal.
      stateManager.commitSettings(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        uiHandler.inflateRootView(layoutInflater)
        eventHandler.bindKeyboardDismiss(view, requireActivity())
        bindHandlers()
        observeData()
        // Runs after every handler is attached and the collector has started.
        stateManager.bindSettings(binding, viewModel, uiHandler)
    }

    private fun bindHandlers() {
        eventHandler.bindPinButtons(binding, viewModel, stateManager, uiHandler)
        eventHandler.bindInfoButtons(binding, uiHandler)
        eventHandler.bindPresetButtons(binding, viewModel, uiHandler)
        eventHandler.bindSeekBars(binding, viewModel, stateManager, uiHandler, validator)
        eventHandler.bindNegativePrompt(binding, viewModel, stateManager, uiHandler, validator)
        eventHandler.bindRefreshButton(binding, viewModel, stateManager, uiHandler)
    }

    private suspend fun collectAiModel() {
        // collectLatest cancels a redraw still in progress when a newer list arrives, so only the
        // latest models reach the previews.
        viewModel.settingModelFlow.collectLatest { models ->
            val t2iTitle = AiModelFormatter.t2i(prefs.selectedAiModel).title
            val i2iTitle = AiModelFormatter.i2i(prefs.selectedAiModel).title
            uiHandler.apply {
                bindModelPreviews(binding, models, t2iTitle, i2iTitle)
                applyPlaceholders(binding)
                updateStyleSelection(binding, viewModel.isSameModelSelected())
            }
        }
    }

    companion object
}
