/*
 * Supplies a home screen with banner styles from the notification store, style categories grouped
 * by the repository, and a looping page index for a banner pager. Every loader launches in
 * viewModelScope, so its work ends when the view model is cleared. The pager loop and
 * stopAutoUpdate share updateJob and pageNumber, and starting a new loop cancels the old one.
 * taskStatus mirrors the data store's task status flow.
 */
package app.art

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.alledor.repository.AlleDorStyleRepository
import app.prefs.AppDataStore
import com.elrino.genius.data.model.StyleCategoryHorizontal
import com.main.coreai.model.StyleModel
import com.main.coreai.model.TaskStatus
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import base.BaseViewModel
import notification.NotificationStore

@HiltViewModel
class INAlleDorViewModel @Inject constructor(
    private val alleDorRepository: AlleDorStyleRepository,
    private val savedStateHandle: SavedStateHandle,
    val dataManager: NotificationStore,
    private val dataStore: AppDataStore,
) : BaseViewModel() {

    val bannerStyles = MutableLiveData<ArrayList<StyleModel>>()
    val styleCategories = MutableLiveData<ArrayList<StyleCategoryHorizontal>>()
    private var updateJob: Job? = null
    /**
     * While true, the running loop keeps ticking but leaves pageNumber unchanged.
     */
    var updateEnabled: Boolean = false
    val pageNumber = MutableLiveData<Int>(0)

    /**
     * Upstream collection stays alive for 5 s after the last collector leaves, and the value reads
     * IDLE until the first emission.
     */
    val taskStatus: StateFlow<TaskStatus> = dataStore.taskStatusFlow()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), TaskStatus.IDLE)

    fun autoUpdatePageNumber(count: Int) {
        // Cancelling first ensures that only one loop moves the page at a time.
        updateJob?.cancel()
        updateJob = viewModelScope.launch {
            delay(2000)
            // Keeps ticking; while the flag is set the page is left unchanged
            while (true) {
                // With count 3, the page goes 0, 1, 2, 0 every 2 s; with count 1 or less, it is
                // set to 0 on each tick.
                if (pageNumber.value != null && !updateEnabled) {
                    if (pageNumber.value!! < count - 1) {
                        pageNumber.value = pageNumber.value!! + 1
                    } else {
                        pageNumber.value = 0
                    }
                }
                delay(2000)
            }
        }
    }

    fun stopAutoUpdate() {
        updateJob?.cancel()
        updateJob = null
        // Resets the pager to its first page after the loop is gone.
        pageNumber.value = 0
    }

    fun fetchBannerStyle() {
        // The block runs on the IO dispatcher, so the result goes out through postValue, and a
        // failure only logs and leaves bannerStyles unchanged.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val listBanners = dataManager.loadStyles().map {
                    return@map StyleModel(
                        id = it.id,
                        name = "banner",
                        inputs = mapOf("key" to "https://${it.thumbnail}"),
                        isPro = it.type
                    )
                }
                bannerStyles.postValue(ArrayList(listBanners))
            } catch (e: Exception) {
                Log.e(logTag(), "fetchBannerStyle: ", e)
            }
        }
    }

    fun getAlleDorDataFromApi() {
        viewModelScope.launch {
            alleDorRepository.fetchAlleDorData()
        }
    }

    fun getAllCategoryAndStyleArt() {
        viewModelScope.launch {
            val listSytleCategoryHorizontal = arrayListOf<StyleCategoryHorizontal>()
            alleDorRepository.getCategoryArtAndStyles().forEach { (k, list) ->
                listSytleCategoryHorizontal.add(StyleCategoryHorizontal(k.id, k.name, list))
            }
            // This is assigned on the main dispatcher and replaces the whole list on each call.
            styleCategories.value = listSytleCategoryHorizontal
        }
    }

    fun getStyleModelFromDB(styleId: String, onComplete: (StyleModel) -> Unit) {
        viewModelScope.launch {
            try {
                // first() reads a single value, and a null result skips the callback; an empty
                // flow throws NoSuchElementException, which is swallowed.
                val styleModel = alleDorRepository.observeStyleById(styleId).first()
                if (styleModel != null) {
                    onComplete(styleModel)
                }
            } catch (e: NoSuchElementException) {
                // no style with this id; nothing to report
            }
        }
    }

    fun setupStyleForNotificationDaily()
    {
        viewModelScope.launch {
            // Collection lasts as long as the scope, empty lists are ignored, and a newer emission
            // cancels unfinished handling of the previous one.
            alleDorRepository.observeNotificationStyles().collectLatest{
                if(it.isNotEmpty())
                {
                    dataManager.setupDailyNotificationStyle(it)
                }
            }
        }
    }
}
