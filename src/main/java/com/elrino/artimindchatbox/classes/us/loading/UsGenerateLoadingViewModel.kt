/*
 * Keeps the loading screen's UI state in a MutableStateFlow with a read-only view, and empties
 * that state's cache when the ViewModel is destroyed.
 */
package com.elrino.artimindchatbox.classes.us.loading

import dagger.hilt.android.lifecycle.HiltViewModel
import db.GenerateUseCase
import ev.BaseAppViewModel
import id.GenerateLoadingUiState
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import le.AlleDorRepository
import sd.DataManager

@HiltViewModel
class UsGenerateLoadingViewModel @Inject constructor(
    private val alleDorRepository: AlleDorRepository,
    private val useCase: GenerateUseCase,
) : BaseAppViewModel() {

    private var mutableUiState = MutableStateFlow(GenerateLoadingUiState())

    private val dataManager = DataManager.getInstance()
    private val uiState = mutableUiState.asStateFlow()
    fun clearCache() {
        // This mutates the cache of the current state object in place and does not assign a new
        // value, so the StateFlow emits nothing and collectors are not told of the change.
        mutableUiState.value.cache.clear()
    }

    override fun onCleared() {
        // The cache is cleared before the base class runs its own cleanup.
        clearCache()
        super.onCleared()
    }
}
