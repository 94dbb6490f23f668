/*
 * Loads generation settings and aspect ratios from ManageAdvancedSettingsUseCase as soon as the
 * view model is created, and each load runs in its own coroutine on viewModelScope. Settings
 * loading reports Loading, then Loaded or Error, through sendEvent. Ratio loading reports only an
 * Error. The results are kept in private state flows for the settings, the available ratios and
 * the chosen ratio.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.main.coreai.model.RatioModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.settings.GenerationSettings
import app.usecase.ManageAdvancedSettingsUseCase
import app.presentation.AdvancedSettingsState
import app.presentation.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel for Advanced Settings flow.
 */
@HiltViewModel
class AdvancedSettingsViewModel @Inject constructor(
    private val manageAdvancedSettingsUseCase: ManageAdvancedSettingsUseCase
) : BaseViewModel<AdvancedSettingsState>() {

    /**
     * Starts from a default GenerationSettings and is replaced by the use case's copy once
     * loadSettings succeeds; if loading fails, the default stays.
     */
    private val _settings = MutableStateFlow(GenerationSettings())
private val settings: StateFlow<GenerationSettings> = _settings.asStateFlow()

    /**
     * Null until loadRatios resolves, and it stays null if loading fails or no ratio is available.
     */
    private val _selectedRatio = MutableStateFlow<RatioModel?>(null)
private val selectedRatio: StateFlow<RatioModel?> = _selectedRatio.asStateFlow()

    private val _ratios = MutableStateFlow<List<RatioModel>>(emptyList())
private val ratios: StateFlow<List<RatioModel>> = _ratios.asStateFlow()

    override fun initialState(): AdvancedSettingsState = AdvancedSettingsState.Idle

    init {
        loadSettings()
        loadRatios()
    }

    private fun loadRatios() {
    viewModelScope.launch {
    try {
    val availableRatios = manageAdvancedSettingsUseCase.getRatios()
    _ratios.value = availableRatios

    val selectedRatioFromUseCase = manageAdvancedSettingsUseCase.getSelectedRatio()
    // A stored selection wins; otherwise the first ratio is used, so an empty list leaves the
    // selection null.
    _selectedRatio.value = selectedRatioFromUseCase ?: availableRatios.firstOrNull()

    } catch (exception: Exception) {
    sendEvent(AdvancedSettingsState.Error(exception.message ?: "Failed to load ratios"))
    }

    }
    }

    private fun loadSettings() {
    viewModelScope.launch {
    sendEvent(AdvancedSettingsState.Loading)
    try {
    val currentSettings = manageAdvancedSettingsUseCase.getSettings()
    _settings.value = currentSettings
    sendEvent(AdvancedSettingsState.Loaded(currentSettings))
    } catch (exception: Exception) {
    sendEvent(
    AdvancedSettingsState.Error(exception.message ?: "Failed to load settings")
    )
    }
    }
    }

}
