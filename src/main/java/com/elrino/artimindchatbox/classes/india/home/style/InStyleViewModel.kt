package com.elrino.artimindchatbox.classes.india.home.style

import androidx.lifecycle.ViewModel
import com.main.coreai.model.StyleModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import repository.AiArtRepository
import me.AdsConfig

@HiltViewModel
class InStyleViewModel @Inject constructor(private val repository: AiArtRepository, private val pref: AdsConfig) :
    ViewModel() {

    /**
     * Suspending lookup of the style for a template name, so it must be called from a coroutine.
     */
    suspend fun loadStyle(templateName: String): StyleModel = repository.getStyle(templateName)
}
