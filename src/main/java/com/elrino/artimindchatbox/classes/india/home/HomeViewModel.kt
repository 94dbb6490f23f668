/*
 * Remembers which home page fragment is selected by storing it in SavedStateHandle, so the choice
 * survives process recreation.
 */
package com.elrino.artimindchatbox.classes.india.home

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import le.AlleDorRepository
import mb.BaseViewModel
import sd.DataManager
import zd.DataStore

@HiltViewModel
class HomeViewModel @Inject constructor(
    private val alleDorRepository: AlleDorRepository,
    private val savedStateHandle: SavedStateHandle,
    private val dataManager: DataManager,
    private val dataStore: DataStore
) : BaseViewModel() {

    companion object {
        const val CURRENT_POSITION_FRAGMENT = "CURRENT_POSITION_FRAGMENT"
    }

    fun getCurrentPosition(): Int {
        return savedStateHandle.get<Int>(CURRENT_POSITION_FRAGMENT) ?: 0
    }

    /**
     * Lets callers tell a stored 0 apart from no saved value, which getCurrentPosition cannot do
     * because it returns 0 for both.
     */
    fun hasCurrentPosition(): Boolean {
        return savedStateHandle.get<Int>(CURRENT_POSITION_FRAGMENT) != null
    }

    fun setCurrentPosition(position: Int) {
        savedStateHandle[CURRENT_POSITION_FRAGMENT] = position
    }

}
