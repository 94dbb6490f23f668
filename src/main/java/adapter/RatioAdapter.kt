/*
 * Shows ratio models as chips whose chosen state lives in each model's isSelected flag, not in the
 * adapter. A tap clears every flag except the tapped one, redraws the whole list, then calls the
 * ratio listener before the generic click listener.
 */
package adapter

import adapters.ChipHolder
import adapters.chipView
import adapters.setChipSelected
import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.main.coreai.model.RatioModel

/**
 * The frame ratios as chips ("1:1", "16:9", "Free"). A tap marks the ratio chosen (its
 * isSelected) and goes to the listeners.
 */
class RatioAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val ratios = ArrayList<RatioModel>()
    private var onRatioSelected: ((RatioModel) -> Unit)? = null
    private var onItemClick: ((RecyclerView.Adapter<*>, View, Int) -> Unit)? = null

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<RatioModel>) {
        ratios.clear()
        ratios.addAll(list)
        notifyDataSetChanged()
    }

    fun setItems(list: MutableList<RatioModel>) = submitList(list)

    fun getItem(position: Int): RatioModel = ratios[position]

    fun setOnRatioSelected(listener: (RatioModel) -> Unit) {
        onRatioSelected = listener
    }

    /** [listener] gets this adapter, the tapped chip and its position. */
    fun setOnItemClick(listener: (RecyclerView.Adapter<*>, View, Int) -> Unit) {
        onItemClick = listener
    }

    override fun getItemCount(): Int = ratios.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ChipHolder(chipView(parent.context))

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val chip = (holder as ChipHolder).chip
        val ratio = ratios[position]
        val sides = ratio.ratioValue
        // Two sides give a label such as [16, 9] to "16:9"; any other count, an empty list
        // included, shows "Free".
        chip.text = if (sides.size == 2) "${sides[0]}:${sides[1]}" else "Free"
        chip.setChipSelected(ratio.isSelected)
        chip.setOnClickListener { view ->
            val index = holder.bindingAdapterPosition
            if (index == RecyclerView.NO_POSITION) return@setOnClickListener
            // The models are the objects the caller passed in, so anyone else holding them sees
            // the new flags.
            ratios.forEachIndexed { i, item -> item.isSelected = i == index }
            // A full refresh, because the chip that loses its mark could be anywhere in the list.
            notifyDataSetChanged()
            // Runs after the flags are set, so the listener receives a model whose isSelected is
            // already true.
            onRatioSelected?.invoke(ratios[index])
            onItemClick?.invoke(this, view, index)
        }
    }
}
