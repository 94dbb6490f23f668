/*
 * Hilt view model for image generation that holds GenerateImageUseCase and starts in the Idle
 * state.
 */
package app.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import app.usecase.GenerateImageUseCase
import app.presentation.BaseViewModel
import app.presentation.GenerateImageState
import javax.inject.Inject

/**
 * ViewModel for Generate Image flow.
 */
@HiltViewModel
class GenerateImageViewModel @Inject constructor(
    private val generateImageUseCase: GenerateImageUseCase
) : BaseViewModel<GenerateImageState>() {

    override fun initialState(): GenerateImageState = GenerateImageState.Idle}
