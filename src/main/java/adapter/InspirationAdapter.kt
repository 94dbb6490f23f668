/*
 * Lays out each inspiration prompt as a fixed-height tile built in code: a centre-cropped picture
 * loaded by Glide, the name at the bottom-left and a PRO mark at the top-right. setItems replaces
 * the whole list, and each tap is passed on with the adapter, the view and the current position.
 * Whether the PRO mark shows depends on the constructor flag and on isLoaded, both read each time
 * a row binds.
 */
package adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.elrino.genius.data.model.InspirationStyleModel

/**
 * The inspiration prompts as a grid of thumbnails with their names. For users who have not bought
 * the app each tile carries a "PRO" mark; [isLoaded] tells that the purchase state was applied
 * once after a purchase.
 */
class InspirationAdapter(private val isPurchased: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<InspirationStyleModel>()
    private var onItemClick: ((RecyclerView.Adapter<*>, View, Int) -> Unit)? = null

    /**
     * Read only in onBindViewHolder, so a change affects rows bound afterwards; rows already on
     * screen keep their mark until they rebind.
     */
    var isLoaded: Boolean = false

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<InspirationStyleModel>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Throws for a position outside the list, unlike a getOrNull lookup.
     */
    fun getItem(position: Int): InspirationStyleModel = items[position]

    /** [listener] gets this adapter, the tapped tile and its position. */
    fun setOnItemClick(listener: (RecyclerView.Adapter<*>, View, Int) -> Unit) {
        onItemClick = listener
    }

    override fun getItemCount(): Int = items.size

    private class TileHolder(val root: FrameLayout, val image: ImageView, val name: TextView, val pro: TextView) :
        RecyclerView.ViewHolder(root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val density = context.resources.displayMetrics.density
        val root = FrameLayout(context).apply {
            // Tiles are 160 dp high, turned into pixels by the screen density (at density 2.5 that
            // is 400 px), and span the whole cell width.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (160 * density).toInt())
        }
        val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        // White with a dark shadow, to read on light and dark pictures alike
        val name = TextView(context).apply { setPadding((8 * density).toInt(), 0, 0, (8 * density).toInt()); onPicture() }
        val pro = TextView(context).apply { text = "PRO"; onPicture() }
        root.addView(image, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        /**
         * Children of a FrameLayout stack in the order they are added, so the name and the PRO
         * mark, added after the picture, draw on top of it.
         */
        root.addView(name, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.START))
        root.addView(pro, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        return TileHolder(root, image, name, pro)
    }

    private fun TextView.onPicture() {
        setTextColor(Color.WHITE)
        setShadowLayer(4f, 0f, 1f, Color.BLACK)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val tile = holder as TileHolder
        val item = items[position]
        tile.name.text = item.name
        // Hidden for buyers, or once isLoaded is set; e.g. isPurchased false and isLoaded false
        // shows the mark.
        tile.pro.visibility = if (isPurchased || isLoaded) View.GONE else View.VISIBLE
        // The Glide load is tied to the ImageView, so on a recycled tile it replaces the load from
        // the row's earlier item.
        Glide.with(tile.image).load(item.thumbnail).centerCrop().into(tile.image)
        tile.root.setOnClickListener { view ->
            val index = holder.bindingAdapterPosition
            // Uses the position at tap time; a row with no position passes nothing on.
            if (index != RecyclerView.NO_POSITION) onItemClick?.invoke(this, view, index)
        }
    }
}
