/*
 * Renders each language as a row with a name, a flag and a radio icon, and reports taps to a
 * Listener. The radio is checked when the row matches either the adapter's last tapped position or
 * the code in LanguageFragment.selectedLanguage. Matching by code lets the fragment pre-highlight
 * a saved language before any tap.
 */
package com.elrino.genius.classes.main.language

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.ItemLanguageBinding
import app.di.DrawableRes
import app.di.ResourceIdsSetOne
import adapter.BaseBindingAdapter
import com.elrino.genius.classes.main.MainActivity
import model.language.Language

class LanguageAdapter(
    private val context: Context,
    private val listener: Listener,
    private val activity: Activity?
) : BaseBindingAdapter<Language, ItemLanguageBinding>() {

    interface Listener {
        fun onLanguageSelected(language: Language)
    }

    // Index of the selected row (-1 = none)
    private var selectedPosition = -1

    @SuppressLint("NotifyDataSetChanged")
    override fun bind(binding: ItemLanguageBinding, item: Language, position: Int) {
        // The click handler captures this row's item and position at bind time; each rebind after
        // notifyDataSetChanged replaces it with fresh values.
        binding.root.setOnClickListener { v -> onItemClicked(this, item, position, v) }

        binding.tvName.text = item.nameLanguage
        binding.imgFlag.setImageResource(item.image)

        // Show "checked" when this item is selected or when it matches the chosen language code
        if (selectedPosition != position && LanguageFragment.selectedLanguage != item.codeLanguage) {
            binding.imgCheck.setImageResource(DrawableRes.radioUnchecked)
        } else {
            binding.imgCheck.setImageResource(DrawableRes.radioChecked)
        }

        // Items shown inside MainActivity get their own background
        if (activity is MainActivity) {
            binding.layoutContainer.setBackgroundResource(DrawableRes.mainItemBackground)
        }
    }

    // ─── Inflate Binding ─────────────────────────────────────────────────────

    override fun createBinding(parent: ViewGroup): ItemLanguageBinding {
        return DataBindingUtil.inflate(
            LayoutInflater.from(context),
            ResourceIdsSetOne.languageItem, parent, false
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(newData: List<Language>) {
        items.clear()
        items.addAll(newData)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun onItemClicked(adapter: LanguageAdapter, item: Language, position: Int, v: View) {
        // The listener runs first, so LanguageFragment.selectedLanguage already holds the new code
        // when the rows rebind below.
        listener.onLanguageSelected(item)
        selectedPosition = position
        notifyDataSetChanged()
    }
}
