/*
 * Hilt-injected view model that receives a style repository and app preferences but defines no
 * state or methods of its own.
 */
package com.elrino.artimindchatbox.classes.us.home

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.alledor.repository.AlleDorStyleRepository
import app.core.AppPreferences

@HiltViewModel
class UsStyleViewModel @Inject constructor(
    private val repository: AlleDorStyleRepository,
    private val pref: AppPreferences
) : ViewModel() {

}
