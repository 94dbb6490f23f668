/*
 * Persists the user's chosen language code and name through a shared-preferences wrapper, which
 * must be assigned before saving.
 */
package com.elrino.genius.classes.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import prefs.SharedPrefsApi
import model.language.Language

class LanguageViewModel : ViewModel() {
    /**
     * Must be set before saveLanguage is called, otherwise the lateinit access throws.
     */
    lateinit var sharedPrefsApi: SharedPrefsApi
    private val selectLanguage: MutableLiveData<Boolean> = MutableLiveData(false)

    fun saveLanguage(item: Language) {
        sharedPrefsApi.putString("LanguageAppCode", item.codeLanguage)
        sharedPrefsApi.putString("LanguageAppName", item.nameLanguage)
    }

    companion object
}
