/*
 * Shows the prompt's keyword tags as padded white labels with a trailing cross. setData replaces
 * the whole list, and a tap hands the tapped tag to the remove listener; the shown list stays as
 * it is until the caller sends a new one.
 */
package adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import model.KeywordTag

/** The keyword tags added to the prompt, each shown as a chip; tapping a chip removes its tag. */
class KeyTagAdapter : RecyclerView.Adapter<KeyTagAdapter.TagHolder>() {

    class TagHolder(val label: TextView) : RecyclerView.ViewHolder(label)

    private val tags = ArrayList<KeywordTag>()
    /**
     * Starts as a no-op, so taps made before a listener is set are ignored.
     */
    private var onRemove: (KeywordTag) -> Unit = {}

    fun setOnRemoveListener(listener: (KeywordTag) -> Unit) {
        onRemove = listener
    }

    /** Replaces the shown tags with [list]. */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<KeywordTag>) {
        tags.clear()
        tags.addAll(list)
        notifyDataSetChanged()
    }

    fun submit(list: List<KeywordTag>) = setData(list)

    override fun getItemCount(): Int = tags.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagHolder {
        val label = TextView(parent.context)
        // 8 dp in pixels for the sides and half that above and below; at density 2 that is 16 px
        // and 8 px.
        val pad = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 8f, parent.resources.displayMetrics
        ).toInt()
        label.setPadding(pad, pad / 2, pad, pad / 2)
        label.setTextColor(Color.WHITE)
        return TagHolder(label)
    }

    override fun onBindViewHolder(holder: TagHolder, position: Int) {
        holder.label.text = "${tags[position].name}  \u2715"
        holder.label.setOnClickListener {
            val index = holder.bindingAdapterPosition
            // The tag is looked up by its position at tap time, so a row that has moved removes
            // the tag it now shows.
            if (index != RecyclerView.NO_POSITION) onRemove(tags[index])
        }
    }
}
