/*
 * Shows each detected object as a 64dp thumbnail whose border colour marks whether it is selected.
 * The adapter owns the list of objects and a set of selected ids. submit replaces the list and
 * drops ids that are no longer present, so the selection names only shown objects. A tap flips the
 * object's membership in the set, redraws that row and reports the new state to the callback.
 * updateSelection changes the set from outside without calling back.
 */
package selection

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import detection.BoundingObject

/**
 * The objects found on the photo, as thumbnails the user ticks for removal. A tap toggles the
 * object and goes to [onSelectionChanged] with its new state; a choice made on the photo itself
 * comes in through [updateSelection].
 */
class ObjectSelectAdapter(
    private val glide: RequestManager,
    private val onSelectionChanged: (BoundingObject, Boolean) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val objects = ArrayList<BoundingObject>()
    /**
     * Holds ids rather than objects, so a resubmitted list keeps the ticks of objects whose id
     * survives. Insertion order is kept, but getSelectedObjects follows list order.
     */
    private val selectedIds = LinkedHashSet<String>()

    @SuppressLint("NotifyDataSetChanged")
    fun submit(list: List<BoundingObject>) {
        objects.clear()
        objects.addAll(list)
        // Example: selected {a, b} and a new list [b, c] leave {b}; without this, hasSelection
        // could stay true for vanished objects.
        selectedIds.retainAll(list.map { it.id }.toSet())
        notifyDataSetChanged()
    }

    /** Marks the object [id] chosen or not, as the user did on the photo; unknown ids are ignored. */
    fun updateSelection(id: String, isSelected: Boolean) {
        val index = objects.indexOfFirst { it.id == id }
        if (index < 0) return
        if (isSelected) selectedIds.add(id) else selectedIds.remove(id)
        notifyItemChanged(index)
    }

    fun hasSelection(): Boolean = selectedIds.isNotEmpty()

    fun getSelectedObjects(): List<BoundingObject> = objects.filter { it.id in selectedIds }

    override fun getItemCount(): Int = objects.size

    private class ObjectHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val density = parent.context.resources.displayMetrics.density
        /**
         * A 64dp square, for example 192px at density 3.
         */
        val size = (64 * density).toInt()
        val image = ImageView(parent.context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            val pad = (3 * density).toInt()
            setPadding(pad, pad, pad, pad)
            layoutParams = RecyclerView.LayoutParams(size, size)
        }
        return ObjectHolder(image)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val image = (holder as ObjectHolder).image
        val item = objects[position]
        glide.load(item.bitmap).centerCrop().into(image)
        val density = image.resources.displayMetrics.density
        image.background = GradientDrawable().apply {
            cornerRadius = 8 * density
            setStroke((2 * density).toInt(), if (item.id in selectedIds) Color.rgb(0x81, 0x70, 0xEA) else Color.LTGRAY)
        }
        image.setOnClickListener {
            val index = holder.bindingAdapterPosition
            if (index == RecyclerView.NO_POSITION) return@setOnClickListener
            val tapped = objects[index]
            // remove returns true when the id was selected, so its negation is the new state: a
            // selected id is removed and gives false; an unselected one gives true and is added.
            val nowSelected = !selectedIds.remove(tapped.id)
            if (nowSelected) selectedIds.add(tapped.id)
            notifyItemChanged(index)
            onSelectionChanged(tapped, nowSelected)
        }
    }
}
