/*
 * Keeps the keyword groups and the index of the chosen one. Each new list resets the choice to the
 * first group. A tap on another chip moves the mark, redraws the two rows involved and then
 * reports the new group to the listener.
 */
package adapters

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import model.KeywordCategories

/** The keyword groups as a row of chips; one is chosen at a time (the first at start). */
class KeywordCategoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val categories = ArrayList<KeywordCategories>()
    private var selected = 0
    private var onCategorySelected: (KeywordCategories) -> Unit = {}

    @SuppressLint("NotifyDataSetChanged")
    fun submitCategories(list: List<KeywordCategories>) {
        categories.clear()
        categories.addAll(list)
        // Without this reset, an index from an earlier, longer list could point past the end of
        // the new one.
        selected = 0
        notifyDataSetChanged()
    }

    /** The chosen group; null while there are none. */
    fun currentCategory(): KeywordCategories? = categories.getOrNull(selected)

    fun setOnCategorySelected(listener: (KeywordCategories) -> Unit) {
        onCategorySelected = listener
    }

    override fun getItemCount(): Int = categories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ChipHolder(chipView(parent.context))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val chip = (holder as ChipHolder).chip
        chip.text = categories[position].title
        chip.setChipSelected(position == selected)
        chip.setOnClickListener {
            val index = holder.bindingAdapterPosition
            // A tap on the chip that is already chosen, or on a row with no position, neither
            // redraws anything nor calls the listener.
            if (index == RecyclerView.NO_POSITION || index == selected) return@setOnClickListener
            val previous = selected
            selected = index
            notifyItemChanged(previous)
            notifyItemChanged(index)
            // Called after the index is updated, so currentCategory already returns this group.
            onCategorySelected(categories[index])
        }
    }
}
