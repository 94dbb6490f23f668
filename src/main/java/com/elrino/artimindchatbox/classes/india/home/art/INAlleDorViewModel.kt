/*
 * Supplies the art home screen with a rotating banner, category rows and a task status. Banner
 * items are read from DataManager, which setupStyleForNotificationDaily keeps filled from the
 * repository's style stream. Categories and single styles come from the repository directly.
 * Results are posted to LiveData from viewModelScope coroutines, which stop when the ViewModel is
 * cleared.
 */
package com.elrino.artimindchatbox.classes.india.home.art

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.elrino.genius.data.model.StyleCategoryHorizontal
import com.main.coreai.model.StyleModel
import com.main.coreai.model.TaskStatus
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import le.AlleDorRepository
import mb.BaseViewModel
import sd.DataManager
import zd.DataStore

@HiltViewModel
class INAlleDorViewModel @Inject constructor(
    private val alleDorRepository: AlleDorRepository,
    private val savedStateHandle: SavedStateHandle,
    val dataManager: DataManager,
    private val dataStore: DataStore
) : BaseViewModel() {

    val bannerStyles = MutableLiveData<ArrayList<StyleModel>>()
    val categoryStyles = MutableLiveData<ArrayList<StyleCategoryHorizontal>>()
    /**
     * Index of the visible banner page, advanced by autoUpdatePageNumber; setting isPaused freezes
     * the rotation without ending the loop.
     */
    val currentPage = MutableLiveData<Int>(0)
    var isPaused = false

    /**
     * Stays IDLE until the store first emits, and keeps collecting for five seconds after the last
     * observer leaves, so a brief gap does not restart it.
     */
    val taskStatus = dataStore.taskStatusFlow().stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000L),
        initialValue = TaskStatus.IDLE
    )

    /**
     * Every 2 s moves to the next page and wraps after the last one: with pageCount 3 it goes 0,
     * 1, 2, 0. A pageCount of 1 or less keeps posting 0. The loop ends only when viewModelScope is
     * cancelled, and each call starts another loop.
     */
    fun autoUpdatePageNumber(pageCount: Int) {
        viewModelScope.launch {
            delay(2000)
            while (true) {
                if (this@INAlleDorViewModel.currentPage.value != null && !isPaused) {
                    if (currentPage.value!! < pageCount - 1) {
                        currentPage.postValue(currentPage.value?.plus(1))
                    } else {
                        currentPage.postValue(0)
                    }
                }
                delay(2000)
            }

        }
    }

    fun fetchBannerStyle() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val data = ArrayList<StyleModel>()
                val styles = dataManager.getStyles()
                for (style in styles) {
                    // Each stored style becomes a banner item, with its thumbnail prefixed by
                    // https under the key "key" and its type carried in createdAt.
                    data.add(
                        StyleModel(
                            _id = style.id,
                            previewVideo = "banner",
                            images = mapOf("key" to "https://${style.thumbnail}"),
                            createdAt = style.type
                        )
                    )
                }
                bannerStyles.postValue(data)
            } catch (e: Exception) {
                // On failure nothing is posted, so observers keep the previous banner list.
                Log.e(tag, "fetchBannerStyle: ", e)
            }
        }
    }

    fun getAlleDorDataFromApi() {
        viewModelScope.launch {
            alleDorRepository.getAlleDorData()
        }
    }

    fun getAllCategoryAndStyleArt() {
        viewModelScope.launch {
            val data = ArrayList<StyleCategoryHorizontal>()
            val data2 = alleDorRepository.getCategoryAndStyles()
            // Adds one row per map entry: the key gives the category name and id, and the value
            // gives its styles.
            data2.forEach {
                data.add(
                    StyleCategoryHorizontal(
                        it.key.name,
                        it.key.id,
                        it.value
                    )
                )
            }
            categoryStyles.postValue(data)
        }
    }

    fun getStyleModelFromDB(styleId: String, onComplete: (StyleModel) -> Unit) {
        viewModelScope.launch {
            try {
                val styleModel = alleDorRepository
                    .getStyleModel(styleId).first()
                // If the flow emits null, or ends empty so that first() throws
                // NoSuchElementException, onComplete is never called.
                if (styleModel != null) {
                    onComplete(styleModel)
                }
            } catch (_: NoSuchElementException) {
                // no style emitted for this id
            }
        }
    }

    fun setupStyleForNotificationDaily() {
            viewModelScope.launch {
                alleDorRepository.observeStyleModels().collectLatest {
                    // Empty emissions are skipped so that saved styles are not wiped, and
                    // collectLatest keeps this running for the ViewModel's lifetime.
                    if (it.isNotEmpty())
                        dataManager.saveStyles(it)
                }
            }
    }
}
