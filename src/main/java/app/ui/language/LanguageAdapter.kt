/*
 * RecyclerView adapter that shows one row per language, with its name, flag and a selection
 * indicator. View holders are created from a layout chosen by LayoutConfig and are checked for the
 * three required view ids. onBindViewHolder fills in the text and the flag. bindItem draws the
 * selected or unselected state for whatever kind of view holds the indicator id.
 */
package app.ui.language

import config.LayoutConfig
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.template.model.LanguageModel
import app.di.DrawableRes
import app.ads.IdRes
import ui.list.ItemViewHolder
import ui.list.SelectableListAdapter

class LanguageAdapter : SelectableListAdapter<LanguageModel, LanguageAdapter.LanguageViewHolder>() {

    inner class LanguageViewHolder(view: View) : ItemViewHolder(view) {
        init {
            // Fails fast with IllegalArgumentException when the holder is created, so a layout
            // that lacks an id is reported right away and not later when the getters run.
            if (itemView.findViewById<View>(IdRes.checkboxLanguageItem) == null)
                throw IllegalArgumentException(
                    "Require id checkboxLanguageItem as CheckBox || ImageView for item_language.xml"
                )
            if (itemView.findViewById<View>(IdRes.titleLanguageItem) == null)
                throw IllegalArgumentException(
                    "Require id titleLanguageItem as TextView for item_language.xml"
                )
            if (itemView.findViewById<View>(IdRes.flagLanguageItem) == null)
                throw IllegalArgumentException(
                    "Require id flagLanguageItem as ImageView for item_language.xml"
                )
        }

        /**
         * Typed as View because the layout may supply a CheckBox, an ImageView or another view;
         * bindItem branches on the actual type. Each getter calls findViewById every time it is
         * read.
         */
        val checkBox: View
            get() = itemView.findViewById(IdRes.checkboxLanguageItem)

        val flagImage: ImageView
            get() = itemView.findViewById(IdRes.flagLanguageItem)

        val titleText: TextView
            get() = itemView.findViewById(IdRes.titleLanguageItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The row layout comes from configuration, which is why the init checks are needed.
        val layoutId = LayoutConfig.Companion.instance().languageUi().itemLayout()
        return LanguageViewHolder(inflater.inflate(layoutId, parent, false))
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.titleText.text = items[position].languageName
        // When flag is null, null is passed to setImageDrawable, which clears any flag left on a
        // recycled row.
        holder.flagImage.setImageDrawable(items[position].flag?.let {
            ContextCompat.getDrawable(
                holder.itemView.context,
                it
            )
        })
    }

    /**
     * A CheckBox is ticked or unticked, an ImageView gets the selected or unselected drawable as
     * its image, and any other view gets that drawable as its background.
     */
    override fun bindItem(holder: LanguageViewHolder, isSelected: Boolean, position: Int) {
        when (val checkbox = holder.checkBox) {
            is CheckBox -> checkbox.isChecked = isSelected
            is ImageView -> checkbox.setImageDrawable(
                ContextCompat.getDrawable(
                    holder.itemView.context,
                    if (isSelected) DrawableRes.languageSelected else DrawableRes.languageUnselected
                )
            )

            else ->
                checkbox.setBackground(
                    ContextCompat.getDrawable(
                        holder.itemView.context,
                        if (isSelected) DrawableRes.languageSelected else DrawableRes.languageUnselected
                    )
                )
        }
    }
}
