/*
 * Base RecyclerView adapter that marks one ParcelableValue item as selected and reports clicks.
 * Replacing the items or changing the selection redraws every row. Each bind passes the selected
 * flag to the subclass's bindItem and wires a click handler for that row.
 */
package ui.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.parcel.ParcelableValue

abstract class SelectableListAdapter<M: ParcelableValue, VH: ItemViewHolder>:RecyclerView.Adapter<VH>(){

    private var clickListener: ItemClickListener<M>? = null
    private var selectedItem: M? = null
    var items: List<M> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun selectItem(item: M?) {
        // Selecting the current item again (compared with equals) skips the redraw; passing null
        // clears the selection.
        if(item == selectedItem) return
        selectedItem = item
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(callback: ItemClickListener<M>) {
        clickListener = callback
    }

    protected abstract fun bindItem(holder: VH, isSelected: Boolean, position: Int)

    private fun handleItemClick(adapter: SelectableListAdapter<M, VH>, position: Int, view: View) {
        // Reports the item at the position bound earlier, then calls the onItemSelected hook,
        // which does nothing unless a subclass overrides it.
        adapter.clickListener?.onItemClick(adapter.items[position])
        adapter.onItemSelected()
    }

    protected fun bindClickListener(holder: VH, pos: Int){
        holder.itemView.setOnClickListener{handleItemClick(this, pos,it)}
    }

    override fun onBindViewHolder(holder: VH, pos: Int) {
        // An item counts as selected when its label matches the selected item's label
        bindItem(holder, items[pos].label == selectedItem?.label, pos)
        bindClickListener(holder, pos)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    open fun onItemSelected() {

    }
}
