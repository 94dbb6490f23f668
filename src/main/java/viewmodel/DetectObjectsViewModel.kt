/*
 * A Hilt view model whose UI state type is DetectionState; it receives an ObjectDetectionUseCase
 * and a FileUseCaseFactory through injection.
 */
package viewmodel

import detection.DetectionState
import app.usecase.FileUseCaseFactory
import app.usecase.ObjectDetectionUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import ui.state.UiStateViewModel

@HiltViewModel
class DetectObjectsViewModel @Inject constructor(
    private val detectObjectsUseCase: ObjectDetectionUseCase,
    private val validateImageUseCase: FileUseCaseFactory,
) : UiStateViewModel<DetectionState>()
