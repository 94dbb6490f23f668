/*
 * Backs a result screen. It downloads images through ImageDownloader and exposes the trending
 * style list and report-screen flags as StateFlows. It also keeps the selected style in step with
 * AppSettings and NotificationStore. Kotlin runs property initialisers and init blocks in
 * declaration order. The loading block at the bottom therefore starts only after every state flow
 * above it exists.
 */
package app.result

import ads.ResultAdHelper
import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.alledor.repository.AlleDorStyleRepository
import app.data.model.CategoryArtEntity
import base.BaseViewModel
import com.main.coreai.model.StyleModel
import config.AppConfig
import dagger.hilt.android.lifecycle.HiltViewModel
import download.ImageDownloader
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import notification.NotificationStore
import settings.AppSettings

@HiltViewModel
class GenerateResultViewModel @Inject constructor(
    private val alleDorRepository: AlleDorStyleRepository,

    ) : BaseViewModel() {

    private var resultAdHelper: ResultAdHelper? = null

    /**
     * resultAdHelper stays null when AppConfig has no context at construction time.
     */
    init {
        AppConfig.getInstance().getContext()?.let {
            resultAdHelper = ResultAdHelper(it)
        }
    }

    fun download(
        context: Context,
        path: String,
        type: Int,
        isSaved: Boolean,
        success: (isSaveSucsess: Boolean, path: Uri?) -> Unit,
        quality: Int,
        isBitmap: Boolean = true,
        applicationId: String = "com.artgenerator.texttoimage.alledor.outpaiting"
    ) {

        // The save runs in viewModelScope, so clearing the ViewModel cancels it. The result is
        // passed unchanged to the success callback.
        viewModelScope.launch {
            ImageDownloader.saveImage(
                context, path, type, isSaved, quality, applicationId, { isOk, uri ->
                    success(isOk, uri)
                },
                isBitmap = isBitmap
            )
        }
    }

    var selectedStyle: StyleModel? = null
    private var _stylesState = MutableStateFlow(StylesState())
    val stylesState: StateFlow<StylesState> = _stylesState.asStateFlow()
    val resultEvent: MutableLiveData<ResultEvent> = MutableLiveData(ResultEvent.NONE)
    var isDismissed: Boolean = false


    /**
     * Only the first trending category is used, capped at limit. A newer category list cancels
     * the styles collection started for the previous one.
     */
    private fun loadTrendingStyles(limit: Int) {
        viewModelScope.launch {
            alleDorRepository.observeCategories().collectLatest { categories ->
                categories.getOrNull(0)?.id?.let { category ->
                    alleDorRepository.observeStylesByCategory(category).onEach { stylesList ->
                        _stylesState.update { it.copy(styles = stylesList.take(limit)) }
                    }.collect()
                }
            }
        }
    }

    private fun loadInitialData() {
        // If the first category holds 20 styles, stylesState receives only the first 16.
        loadTrendingStyles(limit = 16)

        // The selection is read from settings only once, at construction.
        selectedStyle = AppSettings.getInstance().getSelectedStyle()


    }



    /**
     * isReported becomes true here, and nothing in this class resets it.
     */
    fun openReportState() {
        _reportState.update { it.copy(isReported = true, isOpenReportScreen = true) }
    }

    fun clearReportState() {
        // Null means neither open nor dismissed. dismissReport leaves null unchanged.
        _reportState.update { it.copy(isOpenReportScreen = null) }
    }

    fun dismissReport() {
        // Only a report screen that is currently open moves to false. Null stays null.
        if (_reportState.value.isOpenReportScreen == true) {
            _reportState.update { it.copy(isOpenReportScreen = false) }
        }
    }

    suspend fun getStylesByCategory(style: StyleModel): CategoryArtEntity? {
        // A style with no category returns null without querying the repository.
        return alleDorRepository.getCategory(style.category ?: return null);
    }

    fun selectStyle(style: StyleModel) {
        selectedStyle = style
        // The style's id must be non-null. Otherwise this throws after selectedStyle has already
        // changed and before the setting is saved.
        NotificationStore.getInstance().recordStyleId(selectedStyle!!.id!!)
        AppSettings.getInstance().saveSelectedStyle(selectedStyle);
    }


    private val _reportState = MutableStateFlow(ReportState())
    val reportState: StateFlow<ReportState> = _reportState.asStateFlow()

    fun isReportOpened(): Boolean {
        return _reportState.value.isReported
    }

    /**
     * This sits below _reportState so that all fields are initialised before loading starts.
     */
    init {
        loadInitialData()

    }

    companion object {
    }

}
