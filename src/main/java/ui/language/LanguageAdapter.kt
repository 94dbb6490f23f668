/*
 * Shows selectable language rows in a list. The row layout is chosen at runtime from
 * AppConfigHolder's language config. The view holder checks at construction that the layout has
 * the checkbox, title and flag ids. onBindViewHolder fills the title and flag after the base
 * adapter's binding. bindItem draws the selection state with a CheckBox, an ImageView icon, or a
 * background drawable on any other view.
 */
package ui.language

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import config.AppConfigHolder
import app.R
import model.LanguageItem
import ui.list.ItemViewHolder
import ui.list.SelectableListAdapter

class LanguageAdapter : SelectableListAdapter<LanguageItem, LanguageAdapter.LanguageViewHolder>() {

    inner class LanguageViewHolder(private val view: View) : ItemViewHolder(view) {

        /**
         * A layout missing any required id fails here with IllegalArgumentException, not later
         * during binding.
         */
        init {
            if (view.findViewById<View>(R.id.checkboxLanguageItem) == null) {
                throw IllegalArgumentException("Require id checkboxLanguageItem as CheckBox || ImageView for item_language.xml")
            }
            if (view.findViewById<View>(R.id.titleLanguageItem) == null) {
                throw IllegalArgumentException("Require id titleLanguageItem as TextView for item_language.xml")
            }
            if (view.findViewById<View>(R.id.flagLanguageItem) == null) {
                throw IllegalArgumentException("Require id flagLanguageItem as ImageView for item_language.xml")
            }
        }

        /**
         * These getters call findViewById on every access and do not cache the view.
         */
        val checkBox: View
            get() = view.findViewById(R.id.checkboxLanguageItem)

        val titleView: TextView
            get() = view.findViewById(R.id.titleLanguageItem)

        val flagView: ImageView
            get() = view.findViewById(R.id.flagLanguageItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        // The configured layout has to supply the three ids that the holder checks.
        val layoutId = AppConfigHolder.current.config().languageConfig().itemLayoutId()
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return LanguageViewHolder(view)
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.titleView.text = getItems()[position].title
        // A null flagResId passes null and clears any flag left on a recycled row.
        holder.flagView.setImageDrawable(
            getItems()[position].flagResId
                ?.let { ContextCompat.getDrawable(holder.itemView.context, it) }
        )
    }

    override fun bindItem(holder: LanguageViewHolder, selected: Boolean, position: Int) {
        // The selection indicator may be a CheckBox, an ImageView or any other view.
        when (val checkBox = holder.checkBox) {
            is CheckBox -> checkBox.isChecked = selected
            is ImageView -> {
                val icon = if (selected) R.drawable.ic_language_selected else R.drawable.ic_language_unselected
                val drawable = ContextCompat.getDrawable(holder.itemView.context, icon)
                checkBox.setImageDrawable(drawable)
            }
            else -> {
                val icon = if (selected) R.drawable.ic_language_selected else R.drawable.ic_language_unselected
                val drawable = ContextCompat.getDrawable(holder.itemView.context, icon)
                checkBox.background = drawable
            }
        }
    }
}
