/*
 * Keeps a private flow of generate loading state and, when the ViewModel is cleared, empties that
 * state's action list before the base class cleanup runs.
 */
package generate.presentation

import app.alledor.repository.AlleDorStyleRepository
import app.base.BaseViewModel
import app.teltano.AiServiceUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import notification.NotificationStore

/**
 * ViewModel for the generate loading screen.
 */
@HiltViewModel
class GenerateViewModel @Inject constructor(
    private val alleDorRepository: AlleDorStyleRepository,
    private val useCase: AiServiceUseCase
) : BaseViewModel() {
    private var _uiState = MutableStateFlow(GenerateLoadingUiState())
    private val uiState: StateFlow<GenerateLoadingUiState> = _uiState.asStateFlow()
    private val singletonHelper: NotificationStore = NotificationStore.getInstance()
    override fun onCleared() {
        clearResults()
        super.onCleared()
    }
    /**
     * Clears the list in place inside the current state object; no new state is assigned, so the
     * flow does not emit a new value.
     */
    fun clearResults() {
        _uiState.value.actionUnique.clear()
    }
}
