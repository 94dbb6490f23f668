/*
 * Holds the state of the save-success screen: the image URI and prompt from the intent, the chosen
 * aspect ratio, and a style list loaded from the repository. The ratio is stored in
 * SavedStateHandle as a "w:h" string and exposed as a LiveData of integer pairs. Construction
 * seeds that ratio from AppSettings when none is saved, then starts a coroutine that streams the
 * first category's styles into uiState. selectStyle writes the chosen style to AppSettings and
 * DataManager.
 */
package com.elrino.artimindchatbox.classes.main.ui.savesuccessfully

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.main.coreai.model.StyleModel
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import manager.DataManager
import app.alledor.repository.AlleDorStyleRepository
import settings.AppSettings
import javax.inject.Inject

@HiltViewModel
class SaveSuccessfullyViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val alleDorRepository: AlleDorStyleRepository
) : ViewModel() {
    companion object {
        /**
         * Saved-state key whose value is a "w:h" string, such as "16:9".
         */
        private const val RATIO_SELECTED = "RATIO_SELECTED"
        private const val KEY_URI = "intent_key_uri"
        private const val KEY_PROMPT = "KEY_POSITIVE_PROMPT"
    }

    /**
     * The list stays empty until the first category's styles arrive.
     */
    data class SaveSuccessfullyUiState(val listStyle: List<StyleModel> = emptyList())

    private var _uiStateFlow = MutableStateFlow(SaveSuccessfullyUiState())
    val uiState = _uiStateFlow.asStateFlow()

    /**
     * Set only by readIntentExtras. It is null when the URI extra is absent.
     */
    var intentImageUri: Uri? = null
        private set

    var positivePrompt: String? = null
        private set

    var selectedStyle: StyleModel? = null
        private set

    /**
     * This block runs before ratioLiveData's initializer, which is declared below it, so
     * getLiveData already finds the seeded value.
     */
    init {
        ensureDefaultRatio()
        startFetchDataStyle()
    }

    val ratioLiveData: LiveData<Pair<Int, Int>> =
        savedStateHandle.getLiveData<String>(RATIO_SELECTED).map {
            parseRatio(it)
        }

    /**
     * Only the first and last parts are used: "16:9" gives (16, 9), "1:2:3" gives (1, 3) and "5"
     * gives (5, 5). A non-numeric part throws NumberFormatException.
     */
    private fun parseRatio(value: String): Pair<Int, Int> {
        val parts = value.split(":")
        return parts.first().toInt() to parts.last().toInt()
    }

    private fun ensureDefaultRatio() {
        // It writes only when the key is absent, so a ratio restored from saved state is kept.
        if (!savedStateHandle.contains(RATIO_SELECTED)) {
            val ratio = AppSettings.getInstance().getRatio()
            savedStateHandle[RATIO_SELECTED] = "${ratio.first}:${ratio.second}"
        }
    }

    // Loads the styles of the first category, keeping at most 16 of them
    private fun startFetchDataStyle() {
        // Each category emission collects that category's style flow inline. Because collect
        // suspends, later category emissions wait until the inner flow finishes. An empty category
        // list loads nothing. The job is cancelled with viewModelScope.
        viewModelScope.launch {
            alleDorRepository.getCategories().onEach {
                it.getOrNull(0)?.id?.let { id ->
                    alleDorRepository.getStylesByCategory(id).onEach {
                        _uiStateFlow.update { state -> state.copy(listStyle = it.take(16)) }
                    }.collect()
                }
            }.collect()
        }
    }

    /**
     * Suspends and returns whatever the repository returns for the style's category.
     */
    suspend fun loadCategoryStyles(model: StyleModel) = alleDorRepository.getCategoryStyles(model.category)

    fun readIntentExtras(intent: Intent) {
        val extras = intent.extras
        intentImageUri = extras?.getString(KEY_URI)?.let { Uri.parse(it) }
        positivePrompt = intent.extras?.getString(KEY_PROMPT)
    }

    fun selectStyle(styleModel: StyleModel) {
        selectedStyle = styleModel
        AppSettings.getInstance().setSelectedStyle(selectedStyle)
        // The !! throws when the style has no id, after AppSettings has already been updated.
        DataManager.getInstance().saveStyleId(styleModel.id!!)
    }
}
