/*
 * Builds each style cell in code: an 88 dp square thumbnail with a PRO mark in its top-right
 * corner, above a one-line name of the same width. setStyles, and its alias updateStyles, replace
 * the whole list. Binding picks a thumbnail from the style's map, loads it with Glide and passes
 * taps to onStyleClick with the position at tap time.
 */
package adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.main.coreai.model.StyleModel

/**
 * The "try another style" row of the result and save screens: each style's thumbnail and name, a
 * "PRO" mark on premium styles. [onStyleClick] gets the tapped style and its position.
 */
class StyleAdapter(
    private val context: Context,
    private val onStyleClick: (StyleModel, Int) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val styles = ArrayList<StyleModel>()

    @SuppressLint("NotifyDataSetChanged")
    fun setStyles(list: List<StyleModel>) {
        styles.clear()
        styles.addAll(list)
        notifyDataSetChanged()
    }

    fun updateStyles(list: List<StyleModel>) = setStyles(list)

    override fun getItemCount(): Int = styles.size

    private class StyleHolder(val root: LinearLayout, val thumbnail: ImageView, val name: TextView, val pro: TextView) :
        RecyclerView.ViewHolder(root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val density = context.resources.displayMetrics.density
        /**
         * 88 dp in pixels, used both for the thumbnail square and for the name width; at density 3
         * that is 264 px.
         */
        val size = (88 * density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            val pad = (4 * density).toInt()
            setPadding(pad, pad, pad, pad)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val frame = FrameLayout(context)
        val thumbnail = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        val pro = TextView(context).apply { text = "PRO" }
        frame.addView(thumbnail, FrameLayout.LayoutParams(size, size))
        /**
         * Added after the thumbnail, so the mark draws over its corner.
         */
        frame.addView(pro, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        /**
         * Limited to one line, so a long name is cut off rather than making the cell taller.
         */
        val name = TextView(context).apply { gravity = Gravity.CENTER; maxLines = 1 }
        root.addView(frame)
        root.addView(name, LinearLayout.LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT))
        return StyleHolder(root, thumbnail, name, pro)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = holder as StyleHolder
        val style = styles[position]
        row.name.text = style.name
        // Shown only for premium styles; no purchase state is checked here.
        row.pro.visibility = if (style.isPremiumStyle) View.VISIBLE else View.GONE
        // Prefers the thumbnail stored under "key", otherwise takes the map's first value; an
        // empty map gives null.
        val thumbnail = style.thumbnails["key"] ?: style.thumbnails.values.firstOrNull()
        Glide.with(context).load(thumbnail).centerCrop().into(row.thumbnail)
        row.root.setOnClickListener {
            // Reads the position at tap time; a row with no position passes nothing on.
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) onStyleClick(styles[index], index)
        }
    }
}
