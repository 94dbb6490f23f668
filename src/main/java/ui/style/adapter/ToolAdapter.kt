/*
 * Feeds a two-level list. submitList replaces the categories and redraws every row. Each outer row
 * shows a category name and gets a fresh horizontal inner adapter over that category's styles. A
 * tap on an inner row reads the shared onItemClick only at tap time, so a listener set after
 * binding still receives it.
 */
package ui.style.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import com.bumptech.glide.Glide
import com.elrino.genius.data.model.StyleArtModel
import com.elrino.genius.data.model.StyleCategoryHorizontal

/**
 * The Art tab's style categories: one row per category, its name over a horizontal list of its
 * styles ("after" thumbnail, premium ones marked). A tap on a style goes to the listener set with
 * [setOnItemClickListener].
 */
class ToolAdapter : RecyclerView.Adapter<ToolAdapter.CategoryViewHolder>() {

    /**
     * The adapter's own list, cleared and refilled on each submit, so later changes to the
     * caller's list do not reach it.
     */
    private val categories = mutableListOf<StyleCategoryHorizontal>()
    /**
     * Null until a listener is set; taps before that do nothing.
     */
    private var onItemClick: ((StyleArtModel) -> Unit)? = null

    fun submitList(items: List<StyleCategoryHorizontal>) {
        categories.clear()
        categories.addAll(items)
        // No per-item difference is computed, so every row is rebound.
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (StyleArtModel) -> Unit) {
        onItemClick = listener
    }

    override fun getItemCount(): Int = categories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder =
        CategoryViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_tool_category, parent, false))

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = categories[position]
        holder.tvCategoryName.text = category.name
        // A new layout manager and inner adapter on each bind, so a recycled row starts at the
        // first style of its new category.
        holder.rvStyles.layoutManager = LinearLayoutManager(holder.itemView.context, RecyclerView.HORIZONTAL, false)
        holder.rvStyles.adapter = StyleRowAdapter(category.styles)
    }

    class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvCategoryName: TextView = view.findViewById(R.id.tvCategoryName)
        val rvStyles: RecyclerView = view.findViewById(R.id.rvStyles)
    }

    /**
     * Inner, so its rows can reach the outer onItemClick.
     */
    private inner class StyleRowAdapter(private val styles: List<StyleArtModel>) :
        RecyclerView.Adapter<StyleViewHolder>() {

        override fun getItemCount(): Int = styles.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StyleViewHolder =
            StyleViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_tool_style, parent, false))

        override fun onBindViewHolder(holder: StyleViewHolder, position: Int) {
            val style = styles[position]
            holder.tvStyleName.text = style.name
            holder.imgVip.visibility = if (style.isPremium) View.VISIBLE else View.GONE
            Glide.with(holder.imgStyle).load(style.thumbnails["after"] ?: "").into(holder.imgStyle)
            // Set on every bind so the click captures this row's style, not the one a recycled
            // view showed before.
            holder.itemView.setOnClickListener { onItemClick?.invoke(style) }
        }
    }

    class StyleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imgStyle: ImageView = view.findViewById(R.id.imgStyle)
        val imgVip: ImageView = view.findViewById(R.id.imgVip)
        val tvStyleName: TextView = view.findViewById(R.id.tvStyleName)
    }
}
