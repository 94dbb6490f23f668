/*
 * Shows a language picker: a header with back and confirm buttons above a vertical LanguageAdapter
 * list. initView loads the saved code into the companion's selectedLanguage, which the adapter
 * reads to check a row. It then chooses the full language list or a short list led by the device
 * language. Row taps update selectedLanguage, and confirm saves that code through
 * LanguageViewModel before opening home.
 */
package com.elrino.genius.classes.main.language

import android.annotation.SuppressLint
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentLanguageBinding
import app.core.AppPreferences
import app.di.ColorRes
import app.di.ResourceIdsSetOne
import app.di.ResourceIdsSetThree
import app.navigation.AppNavigator
import com.elrino.genius.classes.main.LanguageViewModel
import com.elrino.genius.classes.main.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import prefs.SharedPrefsApi
import common.BaseFragment
import model.language.Language
import model.language.getLanguages

@AndroidEntryPoint
class LanguageFragment :
    BaseFragment<FragmentLanguageBinding>(),
    LanguageAdapter.Listener {

    /**
     * Companion fields are process-wide, so they are shared with LanguageAdapter and outlive this
     * fragment instance.
     */
    companion object {
        // When set, the list shows the short list with the device language first
        var localeFirst: Boolean = false
        // language code of the currently-highlighted radio button
        var selectedLanguage: String? = null
    }

    private lateinit var adapter: LanguageAdapter

    private val viewModel: LanguageViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.layoutHeader.imgChoose.setOnClickListener { onConfirm() }
    }

    override fun getLayoutResId(): Int = ResourceIdsSetOne.fragmentLanguage

    override fun initView() {
        // Built on the application context, so the view model does not keep a reference to this
        // fragment's context.
        viewModel.sharedPrefsApi = SharedPrefsApi(requireContext().applicationContext)
        setupHeader()
        setupRecyclerView()
    }

    // ─── Setup ─────────────────────────────────────────────────────────────────

    private fun setupHeader() {
        // Restore the last-chosen language so the right item is pre-highlighted
        selectedLanguage = SharedPrefsApi(baseContext).getString("LanguageAppCode", "en")
        binding.layoutHeader.tvTitle.text = getString(ResourceIdsSetThree.languageTitle)
        binding.layoutHeader.imgChoose.visibility = View.VISIBLE
        (activity as? MainActivity)?.let { main ->
            main.window.statusBarColor = ContextCompat.getColor(main, ColorRes.statusBar)
        }
        binding.layoutHeader.imgBack.visibility = View.VISIBLE

        binding.layoutHeader.imgBack.setOnClickListener { v ->  navigateBack() }
    }

    private fun navigateBack() { findNavController().navigateUp() }

    private fun setupRecyclerView() {
        adapter = LanguageAdapter(requireContext(), this, activity)

        // The short, locale-first list is used only when localeFirst is set and the region is not
        // the US; every other case shows all languages.
        if (localeFirst && !AppPreferences.getInstance().isUsRegion) {
            adapter.updateData(buildLanguageList())
        } else {
            adapter.updateData(getLanguages())
        }

        binding.rvLanguage.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.rvLanguage.adapter = adapter
    }


    private fun onConfirm() {

        selectedLanguage?.let { code -> viewModel.saveLanguage(Language(code)) }
        AppNavigator.getInstance().openHome(requireActivity(), saveLanguage = true)
    }

    // ─── Build Language List ───────────────────────────────────────────────────

    private fun buildLanguageList(): List<Language> {
        // Resources.getSystem reports the device's primary locale rather than a locale applied to
        // this app's resources, for example "de" on a German phone.
        val locale = Resources.getSystem().configuration.locales[0]
        val currentLanguage = getLanguages().find { it.codeLanguage == locale.language }

        // subList(0, 11) needs getLanguages to return at least 11 entries, otherwise it throws.
        val list: MutableList<Language> = getLanguages().subList(0, 11).toMutableList()

        // If the match is already among the first 11 rows, the list stays at 11 rows. A match
        // found further down makes it 12. With no match, the slice is returned unchanged.
        currentLanguage?.let {
            list.remove(it)
            list.add(0, it)
        }

        return list
    }

    // ─── Listener Callbacks ────────────────────────────────────────────────────

    @SuppressLint("NotifyDataSetChanged")
    override fun onLanguageSelected(language: Language) {
        selectedLanguage = language.codeLanguage
        // This rebind runs before the adapter stores the tapped position, so the row is checked
        // through the new code alone.
        adapter.notifyDataSetChanged()
        binding.layoutHeader.imgChoose.visibility = View.VISIBLE
    }

}
