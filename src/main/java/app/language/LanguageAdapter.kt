/*
 * Binds language rows (title, flag, check mark) on top of SelectableListAdapter and adds a
 * one-time Lottie hint for non-premium users. The pendingAnimation flag controls both the hint and
 * the check state: while it is set, no row shows as checked. The flag clears when an item is
 * selected or once the second row has been bound.
 */
package app.language

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.provider.EnhanceDataSourceProvider
import com.airbnb.lottie.LottieAnimationView
import config.IntentKeys
import model.Language
import res.DrawableRes
import res.IdRes
import ui.list.ItemViewHolder
import ui.list.SelectableListAdapter

class LanguageAdapter(animate: Boolean = true): SelectableListAdapter<Language, LanguageAdapter.LanguageViewHolder>() {
    /**
     * Premium status is read once at construction, so a later change in status is not reflected by
     * this adapter.
     */
    private val notPremium = !EnhanceDataSourceProvider.instance.isPremium()
    /**
     * The hint only starts pending when the caller allows animation and the user is not premium.
     */
    private var pendingAnimation = animate && notPremium

    override fun onItemSelected() {
        pendingAnimation = false
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.titleView.text = items[position].title
        // A row with no flagRes gets a null drawable, which clears any flag left over from a
        // recycled view.
        holder.flagView.setImageDrawable(items[position].flagRes?.let {
            ContextCompat.getDrawable(holder.itemView.context, it)
        })
    }

    inner class LanguageViewHolder(private val rootView: View): ItemViewHolder(rootView) {
        init {
            // Required ids are checked here so that a bad layout fails when the holder is created.
            // The Lottie id is not checked.
            if (itemView.findViewById<View>(IdRes.checkboxLanguageItem) == null) {
                throw IllegalArgumentException("Require id checkboxLanguageItem as CheckBox || ImageView for item_language.xml")
            }
            if (itemView.findViewById<View>(IdRes.titleLanguageItem) == null) {
                throw IllegalArgumentException("Require id titleLanguageItem as TextView for item_language.xml")
            }
            if (itemView.findViewById<View>(IdRes.flagLanguageItem) == null) {
                throw IllegalArgumentException("Require id flagLanguageItem as ImageView for item_language.xml")
            }
        }
        /**
         * These getters call findViewById on every access instead of caching the view.
         */
        val checkBox: View
            get() = rootView.findViewById(IdRes.checkboxLanguageItem)
        val titleView: TextView
            get() = rootView.findViewById(IdRes.titleLanguageItem)
        val flagView: ImageView
            get() = rootView.findViewById(IdRes.flagLanguageItem)
        val lottieView: LottieAnimationView
            get() = rootView.findViewById(IdRes.lottie_language_item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(
                IntentKeys.instance.layouts.languageItem,
                parent,
                false
            )
        return LanguageViewHolder(view)
    }

    override fun bindItem(holder: LanguageViewHolder, selected: Boolean, position: Int) {
        // Non-premium users get a one-time hint animation on the second item
        holder.lottieView.visibility = if (pendingAnimation && notPremium && position == 1) View.VISIBLE else View.GONE

        val checkBox = holder.checkBox
        // The check mark can be a CheckBox, an ImageView showing checked or unchecked drawables,
        // or any other view using them as its background.
        if (checkBox is CheckBox) {
            checkBox.isChecked = selected && !pendingAnimation
        } else if (checkBox is ImageView) {
            checkBox.setImageDrawable(
                ContextCompat.getDrawable(
                    holder.itemView.context,
                    if (selected && !pendingAnimation) DrawableRes.checked else DrawableRes.unchecked
                )
            )
        } else {
            checkBox.background = ContextCompat.getDrawable(
                holder.itemView.context,
                if (selected && !pendingAnimation) DrawableRes.checked else DrawableRes.unchecked
            )
        }

        // Example: rows 0 and 1 bind first. Row 0 shows unchecked even if it is selected, row 1
        // shows the hint, and then the flag clears. Rows bound after that, including any rebind of
        // row 1, show the real state with no hint.
        if (pendingAnimation && position == 1) {
            pendingAnimation = false
        }
    }
}
