/*
 * Holds the style categories and one selected index. The screen fills the list through
 * submitCategories, hears taps through the click listener and moves the mark with
 * setSelectedPosition, which redraws only the two chips that change. selectedCategory looks the
 * chosen category up from the index each time it is read.
 */
package adapter

import adapters.ChipHolder
import adapters.chipView
import adapters.setChipSelected
import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.main.coreai.model.StyleCategory

/**
 * The style categories as a row of chips. A tap goes to the click listener; the screen then marks
 * the chosen chip with [setSelected] (the first is chosen at start).
 */
class CategoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val categories = ArrayList<StyleCategory>()
    private var selectedPosition = 0
    private var onItemClick: ((RecyclerView.Adapter<*>, View, Int) -> Unit)? = null

    /**
     * Null when the list is empty, since getOrNull finds nothing at index 0.
     */
    val selectedCategory: StyleCategory?
        get() = categories.getOrNull(selectedPosition)

    @SuppressLint("NotifyDataSetChanged")
    fun submitCategories(list: List<StyleCategory>) {
        categories.clear()
        categories.addAll(list)
        // A selection is kept across lists while it is still in range; e.g. index 5 with a new
        // list of 3 items falls back to 0.
        if (selectedPosition >= categories.size) selectedPosition = 0
        notifyDataSetChanged()
    }

    fun setItems(list: ArrayList<StyleCategory>) = submitCategories(list)

    fun getItem(position: Int): StyleCategory? = categories.getOrNull(position)

    fun setSelectedPosition(position: Int) {
        // Choosing the chip that is already chosen changes nothing, so no row is redrawn.
        if (position == selectedPosition) return
        val previous = selectedPosition
        selectedPosition = position
        // Both the old and the new row rebind, so one loses the accent fill and the other gains
        // it.
        notifyItemChanged(previous)
        notifyItemChanged(position)
    }

    fun setSelected(position: Int) = setSelectedPosition(position)

    /** [listener] gets this adapter, the tapped chip and its position. */
    fun setOnItemClick(listener: (RecyclerView.Adapter<*>, View, Int) -> Unit) {
        onItemClick = listener
    }

    fun setOnItemClickListener(listener: (RecyclerView.Adapter<*>, View, Int) -> Unit) = setOnItemClick(listener)

    fun setOnCategoryClick(listener: (RecyclerView.Adapter<*>, View, Int) -> Unit) = setOnItemClick(listener)

    override fun getItemCount(): Int = categories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ChipHolder(chipView(parent.context))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val chip = (holder as ChipHolder).chip
        chip.text = categories[position].name
        chip.setChipSelected(position == selectedPosition)
        chip.setOnClickListener { view ->
            val index = holder.bindingAdapterPosition
            // The position is read at tap time rather than captured at bind, so a chip that has
            // moved reports where it is now; NO_POSITION, for a row being removed, drops the tap.
            if (index != RecyclerView.NO_POSITION) onItemClick?.invoke(this, view, index)
        }
    }
}
