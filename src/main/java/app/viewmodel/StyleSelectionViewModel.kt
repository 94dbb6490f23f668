/*
 * Collects styles and style categories from GetStylesUseCase as flows when the view model is
 * created, and it tracks the selected style. Each styles emission replaces the stored list and is
 * announced as StylesLoaded. If nothing is selected yet, a default is picked through selectStyle,
 * so a StyleSelected event follows. Categories are collected separately and only update their
 * state flow.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import com.main.coreai.model.StyleCategory
import dagger.hilt.android.lifecycle.HiltViewModel
import app.usecase.GetStylesUseCase
import app.presentation.BaseViewModel
import app.presentation.StyleSelectionState
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import app.model.AiModelInfo

/**
 * ViewModel for Style Selection Screen.
 */
@HiltViewModel
class StyleSelectionViewModel @Inject constructor(
    private val getStylesUseCase: GetStylesUseCase
) : BaseViewModel<StyleSelectionState>() {
    /**
     * Null until the first non-empty style list arrives or selectStyle is called.
     */
    private val _selectedStyle = MutableStateFlow<AiModelInfo?>(null)
    private val selectedStyle: StateFlow<AiModelInfo?> = _selectedStyle.asStateFlow()

    private val _styles = MutableStateFlow<List<AiModelInfo>>(emptyList())
    private val styles: StateFlow<List<AiModelInfo>> = _styles.asStateFlow()

    private val _categories = MutableStateFlow<List<StyleCategory>>(emptyList())
    private val categories: StateFlow<List<StyleCategory>> = _categories.asStateFlow()

    override fun initialState(): StyleSelectionState = StyleSelectionState.Idle

    init {
    loadStyles()
    loadCategories()
    }

    private fun loadCategories() {
    viewModelScope.launch {
    try {
    getStylesUseCase.getCategories().collect { categoryList ->
    _categories.value = categoryList
    }
    } catch (exception: Exception) {
    // Failures leave the current categories unchanged
    }
    }
    }

    private fun loadStyles() {
    viewModelScope.launch {
    sendEvent(StyleSelectionState.Loading)
    // catch handles failures of the upstream flow only, so an exception thrown inside the collect
    // block, such as from getDefaultStyle, does not become an Error event.
    getStylesUseCase.getStyles()
    .catch { exception ->
    sendEvent(StyleSelectionState.Error(exception.message ?: "Failed to load styles"))
    }
    .collect { styleList ->
    _styles.value = styleList
    sendEvent(StyleSelectionState.StylesLoaded(styleList))

    // Example: a first emission [A, B] with no default from the use case selects A; a later
    // emission [C] keeps A, so reloads never replace an existing selection.
    if (_selectedStyle.value == null && styleList.isNotEmpty()) {
    val defaultStyle = getStylesUseCase.getDefaultStyle() ?: styleList.first()
    selectStyle(defaultStyle)
    }
    }
    }
    }

    fun selectStyle(style: AiModelInfo) {
        _selectedStyle.value = style
        sendEvent(StyleSelectionState.StyleSelected(style))
    }
}
