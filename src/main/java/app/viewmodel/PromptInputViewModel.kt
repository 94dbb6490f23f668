/*
 * Hilt view model for prompt input that receives a prompt repository and a prompt validation use
 * case and starts in the Idle state.
 */
package app.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import app.prompt.PromptRepository
import app.usecase.ValidatePromptUseCase
import app.presentation.BaseViewModel
import app.presentation.PromptInputState
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * ViewModel for Prompt Input Screen.
 */
@HiltViewModel
class PromptInputViewModel @Inject constructor(
    private val promptRepository: PromptRepository,
    private val validatePromptUseCase: ValidatePromptUseCase
) : BaseViewModel<PromptInputState>() {
    /**
     * Current prompt text, starting as an empty string and exposed only privately through a
     * read-only view.
     */
    private val _prompt = MutableStateFlow("")
    private val prompt: StateFlow<String> = _prompt.asStateFlow()

    /**
     * Suggestion list, starting empty and exposed only privately as a read-only StateFlow.
     */
    private val _suggestions = MutableStateFlow<List<String>>(emptyList())
    private val suggestions: StateFlow<List<String>> = _suggestions.asStateFlow()

    override fun initialState(): PromptInputState = PromptInputState.Idle

    companion object {
    }
}
