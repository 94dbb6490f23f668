/*
 * A Hilt view model built on UiStateViewModel with state type Any, so any value can serve as its
 * state.
 */
package viewmodel

import app.usecase.ConfigUseCase
import app.usecase.FileUseCase
import app.usecase.FileUseCaseFactory
import app.usecase.RemoveObjectUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import ui.state.UiStateViewModel

@HiltViewModel
class RemoveObjectsViewModel @Inject constructor(
    private val removeObjectsUseCase: RemoveObjectUseCase,
    private val validateImageUseCase: FileUseCaseFactory,
    private val saveImageUseCase: FileUseCase,
    private val checkRemovalLimitUseCase: ConfigUseCase,
) : UiStateViewModel<Any>()
