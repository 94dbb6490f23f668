/*
 * Holds the state for a generation result screen. On creation it starts collecting trending styles
 * from the repository into _styles and reads the stored selected style from AppSettings. Dialog
 * and downloading flags live in _uiState, which showLoading, hideDialog and resetState change and
 * getUiState exposes read-only. Downloads run BitmapUtils.downloadImage in viewModelScope, and
 * selecting a style writes it to DataManager and AppSettings as well as the local field.
 */
package com.elrino.artimindchatbox.classes.main.ui.result

import android.content.Context
import android.net.Uri
import ads.AdHelper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.AppContextHolder
import base.BaseViewModel
import com.main.coreai.model.StyleModel
import dagger.hilt.android.lifecycle.HiltViewModel
import data.StylesResult
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import manager.DataManager
import app.alledor.repository.AlleDorStyleRepository
import settings.AppSettings
import state.DownloadStatus
import state.ResultUiState
import state.StylesUiState
import utils.BitmapUtils

@HiltViewModel
class GenerateResultViewModel @Inject constructor(
    private val alleDorRepository: AlleDorStyleRepository
) : BaseViewModel() {
    private var _styles = MutableStateFlow<StylesUiState>(StylesUiState())
    private val styles: StateFlow<StylesUiState> = _styles.asStateFlow()
    private val _downloadStatus = MutableLiveData<DownloadStatus>(DownloadStatus.NONE)
    private var selectedStyle: StyleModel? = null
    private val _uiState = MutableStateFlow<ResultUiState>(ResultUiState())
    private val uiState = _uiState.asStateFlow()
    
    private var isResultPending = false
    /**
     * Stays null when AppContextHolder has no context at construction time.
     */
    private var adHelper: AdHelper? = null
    
    init {
        val context = AppContextHolder.getInstance().getContext()
        if (context != null)
            adHelper = AdHelper(context)
        loadInitialData()
    }

    private fun loadTrendingStyles(limit: Int) {
        viewModelScope.launch {
            // mapLatest cancels the inner collection for the previous trendings list when a new
            // one arrives, so only the newest first trending feeds _styles; with an empty list or
            // a null id, _styles keeps its last value.
            alleDorRepository.getTrendings().mapLatest { trendings ->
                // Only the first trending's styles are shown
                val firstTrending = trendings.getOrNull(0)
                val firstTrendingId = firstTrending?.id
                
                if (firstTrendingId != null) {
                    // Each emitted style list is cut to limit, e.g. 40 styles with limit 16 become
                    // the first 16.
                    alleDorRepository.getStylesByTrendingId(firstTrendingId).mapLatest { styles ->
                        _styles.update { current ->
                            current.copy(
                                styles = styles.take(limit)
                            )
                        }
                    }.collect()
                }
            }.collect()
        }
    }
    
    private fun loadInitialData() {
        // Load trending styles (first trending's items)
        loadTrendingStyles(16)
        selectedStyle = AppSettings.getInstance().getSelectedStyle()
    }

    fun hideDialog(){
        // Only acts when showDialog is exactly true; false or null (the value resetState sets) is
        // left unchanged.
        if (_uiState.value.showDialog == true) {
            _uiState.update { current ->
                current.copy(
                    showDialog = false,
                )
            }
        }
    }

     fun download(
         context: Context,
         path: String,
         fileName: Int,
         feedback: Boolean,
         success: (Boolean, Uri?) -> Unit,
         quality: Int,
         shouldCopy: Boolean = true,
         applicationId: String = "com.artgenerator.texttoimage.alledor.outpaiting"
     ) {
        // Tied to viewModelScope, so an unfinished download coroutine is cancelled when the view
        // model is cleared.
        viewModelScope.launch {
            BitmapUtils.downloadImage(
                context, path, fileName,
                feedback, quality, applicationId, success,
                shouldCopy
            )
        }
    }
    
    /**
     * Suspends, so it must be called from a coroutine; only the style's category is passed on.
     */
    suspend fun fetchStylesByCategory(category: StyleModel): StylesResult = 
        alleDorRepository.getStylesByCategory(category.category)
    
    fun getSelectedStyle(): StyleModel? = selectedStyle
    
    fun getStyles(): StateFlow<StylesUiState> = styles

    fun getDownloadStatus(): MutableLiveData<DownloadStatus> = _downloadStatus

    fun isDownloading(): Boolean = _uiState.value.isDownloading

    /**
     * Sets showDialog to null rather than false, a third state that hideDialog skips.
     */
    fun resetState() {
        _uiState.update { current ->
            current.copy(
                showDialog = null
            )
        }
    }

    fun getUiState(): StateFlow<ResultUiState> = uiState

    /**
     * A plain field outside _uiState, so setting it notifies no observer.
     */
    fun setResultPending(pending: Boolean) {
        isResultPending = pending
    }

    fun isResultPending() = isResultPending

    fun selectStyle(styleModel: StyleModel) {
        selectedStyle = styleModel
        // The id!! throws NullPointerException for a style without an id, after selectedStyle has
        // already changed but before AppSettings is updated.
        DataManager.getInstance().saveStyleId(styleModel.id!!)
        AppSettings.getInstance().setSelectedStyle(selectedStyle)
    }

    /**
     * Sets both flags in one update, so collectors never see one without the other.
     */
    fun showLoading() {
        _uiState.update { current ->
            current.copy(
                isDownloading = true,
                showDialog = true
            )
        }
    }

    companion object

}
