/*
 * Lets the user pick an app language from a list and save it. setupContent gives the view model a
 * preference helper, loads the stored code into the shared companion field, and fills the adapter
 * with either a short list or the full one, depending on onboarding and the ad config. Tapping a
 * row updates that field and refreshes the list. The toolbar check button passes the code to the
 * view model and then forces an interstitial ad.
 */
package com.elrino.artimindchatbox.classes.main.language

import ads.AdManager
import android.annotation.SuppressLint
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseBindingFragment
import base.LanguageItem
import com.elrino.artimindchatbox.classes.main.LanguageViewModel
import com.elrino.artimindchatbox.classes.main.MainActivity
import config.AdsConfig
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentLanguageBinding
import prefs.PreferenceHelper
import app.R

@AndroidEntryPoint
class LanguageFragment :
    BaseBindingFragment<FragmentLanguageBinding>(),
    LanguageAdapter.OnLanguageSelectedListener {
    private val viewModel: LanguageViewModel by viewModels()
    private lateinit var settingLanguageAdapter: LanguageAdapter

    override val layoutId: Int
        get() = R.layout.fragment_language

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
    }

    override fun setupContent() {
        // The view model gets this helper before confirmSelection can call selectLanguage.
        viewModel.setPreferenceHelper(PreferenceHelper(requireContext().applicationContext))
        setupViews()
        setupRecyclerView()
    }

    private fun setupViews() {
        // Each view starts from the saved app code, falling back to "en", so a tap that was never
        // confirmed on an earlier screen is dropped.
        selectedLanguage =
            PreferenceHelper(fragmentContext).getString(
                "LanguageAppCode",
                "en",
            )
        binding.layoutToolbar.txtTitle.text = getString(R.string.language_title)
        binding.layoutToolbar.imgChoose.isVisible = true

        (activity as? MainActivity)?.window?.statusBarColor = ContextCompat.getColor(requireActivity(), R.color.status_bar)

        binding.layoutToolbar.imgBack.isVisible = true
        binding.layoutToolbar.imgBack.setOnClickListener {
            findNavController().navigateUp()
        }
    }

    private fun setupClickListeners() {
        binding.layoutToolbar.imgChoose.setOnClickListener {
            confirmSelection()
        }
    }

    // The first 11 languages, with the system language moved to the top when present.
    private fun buildLanguageList(): List<LanguageItem> {
        // Reads the device locale rather than the app's, so the phone's language comes first even
        // when the app is set to another one.
        val systemLang = Resources.getSystem().configuration.locales.get(0).language
        val systemLangItem = languages.firstOrNull { it.code == systemLang }
        // Needs at least 11 entries in languages. If the system item sits at index 15, remove
        // finds nothing and add gives a 12-item list with it on top. If it sits at index 3, it
        // just moves to index 0 and the list keeps 11 items.
        val subList = languages.subList(0, 11)
        val result = subList.toMutableList()

        if (systemLangItem != null) {
            result.remove(systemLangItem)
            result.add(0, systemLangItem)
        }
        return result
    }

    private fun setupRecyclerView() {
        settingLanguageAdapter = LanguageAdapter(requireContext(), this, activity)
        // The short list is used only when setFromOnboarding(true) was called earlier and the
        // config turns off the full list. The flag is static, so it keeps its value for later
        // openings until it is set again.
        if (fromOnboarding && !AdsConfig.getInstance().isFullLanguageListEnabled()) {
            settingLanguageAdapter.setItems(buildLanguageList())
        } else {
            settingLanguageAdapter.setItems(languages)
        }
        binding.rvLanguage.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.rvLanguage.adapter = settingLanguageAdapter
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onLanguageSelected(item: LanguageItem) {
        selectedLanguage = item.code
        // Rebinds every row after the shared code changes.
        settingLanguageAdapter.notifyDataSetChanged()
        binding.layoutToolbar.imgChoose.isVisible = true
    }

    private fun confirmSelection() {
        // When no code is held, the view model call is skipped, but the ad below still shows.
        selectedLanguage?.let {
            viewModel.selectLanguage(LanguageItem(it))
        }
        AdManager.get().showInterstitial(requireActivity(), force = true)
    }

    companion object {
        /**
         * Lives in the companion object, so it outlives each fragment instance and stays readable
         * through getSelectedLanguage.
         */
        private var selectedLanguage: String? = null
        private var fromOnboarding = false

        fun getSelectedLanguage(): String? = selectedLanguage

        fun setFromOnboarding(value: Boolean) {
            fromOnboarding = value
        }
    }
}
