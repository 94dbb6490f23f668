/*
 * Backs the US home screen with two public methods: one starts a load of inspiration categories
 * and the other records the chosen inspiration style.
 */
package com.elrino.artimindchatbox.classes.us.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elrino.genius.data.model.InspirationStyleModel
import com.main.coreai.model.TaskStatus
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import repository.TextToImageRepository
import base.BaseViewModel
import manager.DataManager
import datastore.DataStore

@HiltViewModel
class UsHomeViewModel @Inject constructor(
    private val textToImageRepo: TextToImageRepository,
    private val dataManager: DataManager,
    private val dataStore: DataStore
) : BaseViewModel() {
    
    private var selectedStyle: InspirationStyleModel? = null
    
    private val zoomLevel = MutableLiveData<Float>(1.0f)
    
    private val placeholderText = ""
    
    /**
     * Shares the data store's task status, starting at IDLE and keeping the upstream collection
     * alive for 5000 ms after the last collector leaves, so brief gaps such as rotation do not
     * restart it.
     */
    private val taskStatus: StateFlow<TaskStatus> = dataStore.getTaskStatus()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), TaskStatus.IDLE)
    
    fun fetchInspirationCategories() {
        viewModelScope.launch {
            textToImageRepo.getInspirationCategories()
        }
    }
    
    fun setSelectedStyle(style: InspirationStyleModel?) {
        this.selectedStyle = style
    }
}
