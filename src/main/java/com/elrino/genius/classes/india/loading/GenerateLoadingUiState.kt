/*
 * Holds the state of one image-generation loading screen, with a task status that is posted
 * through a LiveData and with a list of action strings that is changed in place.
 */
package com.elrino.genius.classes.india.loading

import androidx.lifecycle.MutableLiveData
import com.main.coreai.model.StyleModel
import com.main.coreai.model.TaskStatus

data class GenerateLoadingUiState(
    val actionUnique: ArrayList<String> = arrayListOf(),
    val selectedStyle : StyleModel? = null,
    val taskStatus: MutableLiveData<TaskStatus> = MutableLiveData(TaskStatus.IDLE),
    var prompt: String = "",
    val imageUri: String? = "",
)
