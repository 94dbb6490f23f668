/*
 * Exposes one suspend call that reads a style model for a template name straight from the injected
 * style repository, with no caching or state kept here.
 */
package com.elrino.artimindchatbox.classes.india.home.style

import androidx.lifecycle.ViewModel
import com.main.coreai.model.StyleModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.alledor.repository.AlleDorStyleRepository
import app.core.AppPreferences

@HiltViewModel
class InStyleViewModel @Inject constructor(private val repository: AlleDorStyleRepository, private val pref: AppPreferences) :
    ViewModel() {

    suspend fun loadStyle(templateName: String): StyleModel? = repository.getStyle(templateName)
}
