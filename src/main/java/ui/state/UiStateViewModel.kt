package ui.state

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import androidx.lifecycle.ViewModel

/**
 * Base ViewModel that exposes a [UiState] flow for a screen.
 */
abstract class UiStateViewModel<T> : ViewModel() {
    private val _uiState = MutableStateFlow<UiState<T>>(UiState.Idle)
    /**
     * Read-only view of the state. Collectors first receive Idle, and StateFlow drops values equal
     * to the current one.
     */
    val uiState: StateFlow<UiState<T>> = _uiState.asStateFlow()

    /** Moves the screen's state to [state]. */
    fun setState(state: UiState<T>) {
        _uiState.value = state
    }
}
