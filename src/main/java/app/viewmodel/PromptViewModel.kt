/*
 * Hilt view model for prompt generation that holds a PromptRepository and starts in the Idle
 * state.
 */
package app.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import app.prompt.PromptRepository
import app.presentation.BaseViewModel
import app.presentation.PromptState
import javax.inject.Inject

/**
 * ViewModel for Prompt Generation flow.
 */
@HiltViewModel
class PromptViewModel @Inject constructor(
    private val promptRepository: PromptRepository
) : BaseViewModel<PromptState>() {

    override fun initialState(): PromptState = PromptState.Idle
}
