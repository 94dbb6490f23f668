/*
 * Abstract base view model that exposes avatar screen state and generation status as read-only
 * StateFlows. They start from a default AvatarGenerationViewState and GenerationState.Idle, and
 * only this class can write the backing flows.
 */
package app.avatar

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

abstract class AvatarViewModel(
    ) : ViewModel() {
    
    private val _viewState = MutableStateFlow(AvatarGenerationViewState())
    val viewState: StateFlow<AvatarGenerationViewState> = _viewState.asStateFlow()
    
    private val _generationState = MutableStateFlow<GenerationState>(GenerationState.Idle)
    val generationState: StateFlow<GenerationState> = _generationState.asStateFlow()
    
}
