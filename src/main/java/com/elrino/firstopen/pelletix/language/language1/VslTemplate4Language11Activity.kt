package com.elrino.firstopen.pelletix.language.language1

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.template.model.LanguageModel
import app.ui.language.LanguageAdapter
import com.elrino.firstopen.pelletix.onboarding.VslTemplate4OnboardingActivity
import prefs.SharedPrefsApi
import ui.list.ItemClickListener

/**
 * The first-open language screen: the user picks the app's language, which is stored as
 * "LanguageAppCode" and applied, then goes on to onboarding with the extras the splash passed.
 * The splash opens one of four variants (11 to 14) by the native ad it managed to preload; the
 * ad network is a stand-in that fills no ad, so the four are the same screen.
 */
open class VslTemplate4Language11Activity : AppCompatActivity() {

    private val adapter = LanguageAdapter()
    private var selected: LanguageModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vsl_template4_language)
        val prefs = SharedPrefsApi(this)
        val languages = LANGUAGES.map { (code, name) -> LanguageModel(null, name, code) }
        adapter.items = languages
        selected = languages.firstOrNull { it.languageCode == prefs.getString(KEY_LANGUAGE) }
        adapter.selectItem(selected)
        adapter.setOnItemClickListener(object : ItemClickListener<LanguageModel> {
            override fun onItemClick(item: LanguageModel) {
                selected = item
                adapter.selectItem(item)
                findViewById<View>(R.id.btnDone).isEnabled = true
            }
        })
        findViewById<RecyclerView>(R.id.rvLanguage).apply {
            layoutManager = LinearLayoutManager(this@VslTemplate4Language11Activity)
            adapter = this@VslTemplate4Language11Activity.adapter
        }
        findViewById<View>(R.id.btnDone).apply {
            isEnabled = selected != null
            setOnClickListener { onDone(prefs) }
        }
    }

    private fun onDone(prefs: SharedPrefsApi) {
        val language = selected ?: return
        prefs.putString(KEY_LANGUAGE, language.languageCode)
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(language.languageCode))
        startActivity(Intent(this, VslTemplate4OnboardingActivity::class.java).apply {
            intent.extras?.let { putExtras(it) }
        })
        finish()
    }

    private companion object {
        const val KEY_LANGUAGE = "LanguageAppCode"

        /** The first-open languages (code, name in the language itself). */
        val LANGUAGES = listOf(
            "en" to "English",
            "fr" to "Français",
            "hi" to "हिन्दी",
            "es" to "Español",
            "zh" to "中文",
            "pt-PT" to "Português",
            "ru" to "Русский",
        )
    }
}
