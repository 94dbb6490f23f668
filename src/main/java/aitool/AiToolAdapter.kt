/*
 * Each tile is built in code with no layout file: a vertical LinearLayout that stacks the badge,
 * the icon and the name. Binding fills these views from the adapter's own copy of the tools. A
 * click looks up the tool by the holder's current position, so the list stays empty until setTools
 * has run.
 */
package aitool

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elrino.genius.data.model.AiTool

/**
 * The AI tools (expand, enhance, remove object, ...) as a row of icon tiles with their names; a
 * hot tool is marked "HOT" and one still to come "Soon". [onToolClick] gets the tapped position and
 * its tool.
 */
class AiToolAdapter(private val onToolClick: (Int, AiTool) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is the adapter's own copy, so changes to the caller's list show only after setTools is
     * called again.
     */
    private val tools = ArrayList<AiTool>()

    @SuppressLint("NotifyDataSetChanged")
    fun setTools(list: List<AiTool>) {
        tools.clear()
        tools.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = tools.size

    private class ToolHolder(val root: LinearLayout, val icon: ImageView, val name: TextView, val badge: TextView) :
        RecyclerView.ViewHolder(root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        /**
         * Converts dp to pixels: at density 2.0 the 8 dp padding is 16 px and the 48 dp icon is 96
         * px.
         */
        val density = context.resources.displayMetrics.density
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            val pad = (8 * density).toInt()
            setPadding(pad, pad, pad, pad)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val size = (48 * density).toInt()
        val icon = ImageView(context)
        val name = TextView(context).apply { gravity = Gravity.CENTER }
        val badge = TextView(context).apply { gravity = Gravity.CENTER }
        /**
         * The order of addView sets the stacking, with the badge above the icon and the icon above
         * the name.
         */
        root.addView(badge)
        root.addView(icon, LinearLayout.LayoutParams(size, size))
        root.addView(name)
        return ToolHolder(root, icon, name, badge)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = holder as ToolHolder
        val tool = tools[position]
        row.icon.setImageResource(tool.iconRes)
        row.name.setText(tool.nameRes)
        // Coming soon wins over hot, so a tool with both flags shows "Soon". A tool with neither
        // flag gets empty text, but the badge view stays in the tile.
        row.badge.text = when {
            tool.isComingSoon -> "Soon"
            tool.isHot -> "HOT"
            else -> ""
        }
        row.root.setOnClickListener {
            // The position is read at click time, so a tile moved by later changes reports its
            // current index; NO_POSITION during removal drops the click.
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) onToolClick(index, tools[index])
        }
    }
}
