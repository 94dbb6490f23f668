/*
 * Supplies the photo selection screen with a bundled sample photo, the device's photo folders and
 * per-folder photo streams, and keeps two AppSettings values across process death. loadFolder
 * fills photoState, which screens observe through photoFlow, while loadPhotosByIdFolder returns a
 * new cold flow on every call. The two restore methods copy a setting into the SavedStateHandle on
 * the first call and copy it back into AppSettings on later calls, such as after recreation.
 */
package com.elrino.artimindchatbox.classes.main.ui.selectphoto

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.main.coreai.model.Photo
import com.main.coreai.model.StyleModel
import dagger.hilt.android.lifecycle.HiltViewModel
import gallery.PhotoGroup
import java.io.File
import javax.inject.Inject
import settings.AppSettings
import settings.ScreenDirection
import picker.PhotoPickerRepository
import repository.LocalFileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class AIGeneratorSelectionViewModel @Inject constructor(
    private val localFileRepo: LocalFileRepository,
    private val photoPickerRepo: PhotoPickerRepository,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Fixed at construction; getSamplePhotos returns this same one-element list on every call.
     */
    private val samplePhotos: List<Photo>
    private val photoState = MutableStateFlow<List<PhotoGroup>>(emptyList())
    val photoFlow: StateFlow<List<PhotoGroup>> = photoState.asStateFlow()

    init {
        // Runs before the list is built so that the path stored in the sample Photo points at a
        // file that exists.
        localFileRepo.ensureFile(SamplePhotoName)
        samplePhotos = listOf(createSamplePhoto())
    }

    private fun createSamplePhoto(): Photo {
        return Photo(
            SamplePhotoName,
            buildSamplePhotoPath(),
            null,
            buildSamplePhotoPath(),
            true,
        )
    }

    private fun buildSamplePhotoPath(): String {
        return File(localFileRepo.getRootDir(), SamplePhotoName).path
    }

    fun getSamplePhotos() = samplePhotos

    fun loadFolder() {
        // The repository query runs off the main thread; each call launches a new load, and
        // whichever load finishes last sets the state.
        viewModelScope.launch (Dispatchers.IO){
            val folders = photoPickerRepo.getPhotoGroups()
            photoState.update { folders }
        }
    }

    fun loadPhotosByIdFolder(folderId: String? = null): Flow<List<Photo>> {
        return p00.j_2.p(
            photoPickerRepo.getPhotosByFolder(folderId, 50)
                .map {
                    // Each picker item becomes a Photo holding its file path and its URI as a
                    // string; the other Photo fields keep their defaults.
                    it.map { item ->
                        Photo().apply {
                            picturePath = item.path
                            imageUri = item.uri.toString()
                        }
                    }
                }
        ).flowOn(Dispatchers.IO)
    }

    // Saves the current direction on first run, otherwise restores the saved one.
    fun restoreScreenDirection() {
        if (!savedStateHandle.contains(KEY_SCREEN_DIRECTION)) {
            savedStateHandle[KEY_SCREEN_DIRECTION] =
                AppSettings.instance.screenDirection.name
        } else {
            savedStateHandle.get<String>(KEY_SCREEN_DIRECTION)?.let {
                // valueOf throws if the stored text names no ScreenDirection constant; values
                // written above come from name, so they round-trip.
                AppSettings.instance.setScreenDirection(ScreenDirection.valueOf(it))
            }
        }
    }

    // Saves the current style on first run, otherwise restores the saved one.
    fun restoreStyleSelected() {
        if (!savedStateHandle.contains(KEY_STYLE_SELECTED)) {
            // SavedStateHandle accepts only types a Bundle can hold, so StyleModel must be one of
            // them for this write to succeed.
            savedStateHandle[KEY_STYLE_SELECTED] =
                AppSettings.instance.styleSelected
        } else {
            savedStateHandle.get<StyleModel>(KEY_STYLE_SELECTED)?.let {
                AppSettings.instance.setStyleSelected(it)
            }
        }
    }

    companion object {
        private const val SamplePhotoName = "sample_photo.webp"
        private const val KEY_SCREEN_DIRECTION = "KEY_SCREEN_DIRECTION"
        private const val KEY_STYLE_SELECTED = "KEY_STYLE_SELECTED"
    }
}
