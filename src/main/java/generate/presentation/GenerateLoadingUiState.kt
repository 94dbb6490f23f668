package generate.presentation

import androidx.lifecycle.MutableLiveData
import com.main.coreai.model.StyleModel
import com.main.coreai.model.TaskStatus

/**
 * Loading UI state for generate screens.
 */
data class GenerateLoadingUiState(
    val actionUnique: ArrayList<String> = arrayListOf(),
    val selectedStyle: StyleModel? = null,
    val taskStatus: MutableLiveData<TaskStatus> = MutableLiveData(TaskStatus.IDLE),
    var prompt: String = "",
    val imageUri: String? = ""
)
