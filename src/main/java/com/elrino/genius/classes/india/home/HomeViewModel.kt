/*
 * Keeps the home screen's current fragment position in SavedStateHandle under one key, so it is
 * restored along with the screen's saved state; readers get 0 by default and can ask whether a
 * value was ever stored.
 */
package com.elrino.genius.classes.india.home

import base.BaseViewModel
import app.prefs.AppDataStore
import app.alledor.repository.AlleDorStyleRepository
import notification.NotificationDataManager
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class HomeViewModel @Inject constructor(
    private val alleDorRepository: AlleDorStyleRepository,
    private val savedStateHandle: SavedStateHandle,
    private val dataManager: NotificationDataManager,
    private val dataStore: AppDataStore
) : BaseViewModel() {

    companion object {
        private const val KEY_CURRENT_POSITION = "CURRENT_POSITION_FRAGMENT"
    }

    /**
     * Example: with nothing stored this returns 0, the same as a stored 0.
     */
    fun getCurrentPosition(): Int {
        return savedStateHandle.get<Int>(KEY_CURRENT_POSITION) ?: 0
    }

    /**
     * Tells a stored 0 apart from no value at all.
     */
    fun hasCurrentPosition(): Boolean {
        return savedStateHandle.get<Int>(KEY_CURRENT_POSITION) != null
    }

    fun setCurrentPosition(position: Int) {
        savedStateHandle.set(KEY_CURRENT_POSITION, position)
    }
}
