/*
 * Hilt-injected view model built on ExpansionBaseViewModel whose state starts as
 * ExpansionUiState.Initial; it receives a processing use case, a config use case and an image
 * coordinator through its constructor.
 */
package brisavo

import app.imageprocessing.ImageProcessingCoordinator
import dagger.hilt.android.lifecycle.HiltViewModel
import brisavo.base.ExpansionBaseViewModel
import brisavo.base.ExpansionUiState
import brisavo.usecase.GetConfigUseCase
import brisavo.usecase.ProcessBrisaVoUseCase
import javax.inject.Inject

@HiltViewModel
class BrisaVoViewModel @Inject constructor(
    private val processBrisaVoUseCase: ProcessBrisaVoUseCase,
    private val getConfigUseCase: GetConfigUseCase,
    private val imageConfigurationManager: ImageProcessingCoordinator
) : ExpansionBaseViewModel<ExpansionUiState>() {

    override fun initialState(): ExpansionUiState {
        return ExpansionUiState.Initial
    }

    private var prompt = ""
}
