/*
 * Builds a one-item photo list around a bundled sample image, loads gallery folders into a state
 * flow, and turns the picker repository's photo entries into Photo lists for a chosen folder.
 * Folder loading and entry mapping run on the IO dispatcher. The screen direction and selected
 * style are kept in step between AppSettings and the SavedStateHandle. The first sync call records
 * the current values, and later calls on a restored ViewModel write the saved values back into
 * AppSettings.
 */
package com.elrino.genius.classes.main.ui.selectphoto

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.alledor.repository.LocalFileRepository
import gallery.PhotoFolder
import photorepository.PhotoPickerRepository
import com.main.coreai.model.Photo
import com.main.coreai.model.StyleModel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import settings.AppSettings
import settings.EditMode

@HiltViewModel
class AIGeneratorSelectionViewModel @Inject constructor(
  private val localFileRepository: LocalFileRepository,
  private val photoPickerRepository: PhotoPickerRepository,
  private val savedStateHandle: SavedStateHandle,
) : ViewModel() {
  companion object {
    private const val KEY_SCREEN_DIRECTION = "KEY_SCREEN_DIRECTION"
    private const val KEY_STYLE_SELECTED = "KEY_STYLE_SELECTED"
  }

  /**
   * Set once in init and never reassigned, so it only ever holds the sample photo.
   */
  val photos: List<Photo>

  init {
    // The copy runs before photos is assigned, so the sample Photo's paths point at the copied
    // file's location in the repository directory.
    localFileRepository.copySampleFile("sample_photo.webp")

    // Prepare list of photos holding the sample photo
    photos = listOf(createSamplePhoto())
  }

  /**
   * Stays empty until a loadFolder call finishes, and each load replaces the whole list.
   */
  private val _folders = MutableStateFlow<List<PhotoFolder>>(emptyList())
  val folders: StateFlow<List<PhotoFolder>> = _folders.asStateFlow()

  private fun getSamplePath(): String {
    return File(localFileRepository.getDirectory(), "sample_photo.webp").path
  }

  /**
   * Create a photo object for the sample photo with localPath already set
   */
  private fun createSamplePhoto(): Photo {
    return Photo("sample_photo.webp", getSamplePath(), null, getSamplePath(), true)
  }

  fun loadFolder() {
    viewModelScope.launch(Dispatchers.IO) {
      val folders = photoPickerRepository.loadFolders()
      // The lambda ignores the previous value, so repeated loads overwrite rather than merge.
      _folders.update { folders }
    }
  }

  /**
   * A null idFolder is passed straight to the repository, and each emission holds at most 50
   * entries. The returned flow is cold, so nothing is read until it is collected, and each
   * collector collects entriesFlow again.
   */
  fun loadPhotosByIdFolder(idFolder: String? = null): Flow<List<Photo>> {
    val entriesFlow = photoPickerRepository.getPhotoEntries(folderId = idFolder, limit = 50)
    return object : Flow<List<Photo>> {
      override suspend fun collect(collector: FlowCollector<List<Photo>>) {
        entriesFlow.collect { entries ->
          collector.emit(entries.map {
            // Only picturePath and imageUri are filled, and the other Photo fields keep their
            // defaults.
            Photo().apply {
              picturePath = it.path
              imageUri = it.uri.toString()
            }
          })
        }
      }
    }.distinctUntilChanged().flowOn(Dispatchers.IO)
  }

  fun syncScreenDirection() {
    // Save screen direction into the saved state, or restore it into AppSettings
    if (!savedStateHandle.contains(KEY_SCREEN_DIRECTION)) {
      savedStateHandle[KEY_SCREEN_DIRECTION] =
        AppSettings.shared.current().getScreenDirection().name
    } else {
      // The enum is stored by name, so EditMode.valueOf throws IllegalArgumentException if the
      // saved name matches no constant.
      val direction = savedStateHandle.get<String>(KEY_SCREEN_DIRECTION)
      if (direction != null) {
        AppSettings.shared.current().setScreenDirection(EditMode.valueOf(direction))
      }
    }
  }

  fun syncStyleSelection() {
    // Save style selection into the saved state, or restore it into AppSettings
    if (!savedStateHandle.contains(KEY_STYLE_SELECTED)) {
      // The value is stored as returned, so a null selected style is saved as null, and the
      // restore branch then skips it.
      savedStateHandle[KEY_STYLE_SELECTED] = AppSettings.shared.current().getSelectedStyle()
    } else {
      val style = savedStateHandle.get<StyleModel>(KEY_STYLE_SELECTED)
      if (style != null) {
        AppSettings.shared.current().setSelectedStyle(style)
      }
    }

  }
}
