/*
 * Holds a list of style models and a selected position in LiveData, and turns the task status from
 * DataStore into a StateFlow tied to the ViewModel's scope.
 */
package com.elrino.artimindchatbox.classes.us.home.art

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.main.coreai.model.StyleModel
import com.main.coreai.model.TaskStatus
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import le.AlleDorRepository
import mb.BaseViewModel
import sd.DataManager
import zd.DataStore

@HiltViewModel
class UsAlleDorViewModel @Inject constructor(
    private val alleDorRepository: AlleDorRepository,
    private val dataManager: DataManager,
    private val dataStore: DataStore,
) : BaseViewModel() {

    private val mutableStyles = MutableLiveData<List<StyleModel>>()

    /**
     * The selected position starts at 0, so the first style counts as selected before any choice
     * is made.
     */
    private val mutableSelectedIndex = MutableLiveData(0)


    /**
     * WhileSubscribed(5000) keeps the upstream flow running for 5 seconds after the last collector
     * leaves, so a brief gap such as a rotation does not restart it; collectors see IDLE until
     * DataStore emits.
     */
    private val taskStatus: StateFlow<TaskStatus> = dataStore.getTaskStatus().stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        initialValue = TaskStatus.IDLE
    )
}
