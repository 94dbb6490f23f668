/*
 * Holds the data for the save-success screen. The image URI and prompt come from the launching
 * intent, and the selected ratio lives in SavedStateHandle as a "width:height" string, exposed as
 * a parsed Int pair. A StateFlow carries up to 16 styles from the repository's first category.
 * Construction seeds the default ratio and starts collecting styles for as long as the view model
 * lives.
 */
package com.elrino.genius.classes.main.ui.savesuccessfully

import android.content.Intent
import android.net.Uri
import androidx.core.net.toUri
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.main.coreai.model.StyleModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.data.model.CategoryArtEntity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import notification.NotificationStore
import app.alledor.repository.AlleDorStyleRepository
import settings.AppSettings
import javax.inject.Inject

@HiltViewModel
class SaveSuccessfullyViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val alleDorRepository: AlleDorStyleRepository
) : ViewModel() {

    var imageUri: Uri? = null
        private set
    var positivePrompt: String? = null
        private set
    var selectedStyle: StyleModel? = null
        private set
    private val mutableUiState = MutableStateFlow(SaveSuccessfullyUiState())
    val uiState = mutableUiState.asStateFlow()

    /**
     * Runs before the ratio property below is initialised, so the default is already in the saved
     * state when getLiveData reads it, and the LiveData starts with a value.
     */
    init {
        initDefaultRatio()
        startFetchDataStyle()
    }

    // Ratio is stored as "width:height"
    val ratio: LiveData<Pair<Int, Int>> = savedStateHandle.getLiveData<String>(
        "RATIO_SELECTED"
    ).map { ratio ->
        ratio.split(":").let { it.first().toInt() to it.last().toInt() }
    }

    private fun initDefaultRatio() {
        // Seeds the key only when it is absent, so a ratio restored into the saved state takes
        // precedence over app settings.
        if (!savedStateHandle.contains("RATIO_SELECTED")) {
            val (x, y) = AppSettings.getInstance().getSelectedRatio()
            savedStateHandle["RATIO_SELECTED"] = "$x:$y"
        }
    }

    /**
     * A newer category list cancels the styles collection started for the previous one.
     */
    private fun startFetchDataStyle() {
        viewModelScope.launch {
            alleDorRepository.observeCategories().collectLatest {
                // Only the first category is used; an empty list starts no styles collection and
                // leaves uiState with the styles it already held.
                val categoryId = it.getOrNull(0)?.id
                categoryId?.let { id ->
                    alleDorRepository.observeStylesByCategory(id).onEach { listStyle ->
                        mutableUiState.update {
                            // Caps the list at 16, e.g. 40 styles give the first 16.
                            it.copy(listStyle = listStyle.take(16))
                        }
                    }.collect()
                }
            }
        }
    }

    suspend fun fetchStyleCategory(styleModel: StyleModel): CategoryArtEntity? {
        // A style with no category returns null without calling the repository.
        return alleDorRepository.getCategory(styleModel.category ?: return null)
    }

    fun readIntentExtras(intent: Intent) {
        // Both fields are overwritten on each call, so a missing extra resets that field to null.
        imageUri = intent.extras?.getString("intent_key_uri")?.toUri()
        positivePrompt = intent.extras?.getString("KEY_POSITIVE_PROMPT")
    }

    fun selectStyle(styleModel: StyleModel) {
        selectedStyle = styleModel
        AppSettings.getInstance().setSelectedStyle(selectedStyle)
        // Requires a non-null id; a null one throws after selectedStyle and the settings have
        // already been updated.
        NotificationStore.getInstance().recordStyleId(styleModel.id!!)
    }

    /**
     * Copied with a new list on each styles emission.
     */
    data class SaveSuccessfullyUiState(val listStyle: List<StyleModel> = emptyList())

    companion object
}
