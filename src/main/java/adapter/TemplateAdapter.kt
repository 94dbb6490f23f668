/*
 * Shows the video templates through a data-bound card row and tracks one picked template plus
 * whether its preview player is ready. Picking a template, by a tap or through setSelectedItem,
 * resets readiness so the loading mark shows, and notifyPlayerReady hides it again. Every change
 * redraws the whole list, and submitList also reports whether the list has any items.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardListItemBinding
import com.bumptech.glide.Glide
import model.TemplateProject

/**
 * The video templates of the AI video screen (item_video_template): thumbnail and name; the
 * picked one is marked, with a loading mark until its preview player is ready.
 */
class TemplateAdapter(private val context: Context) : RecyclerView.Adapter<TemplateAdapter.Holder>() {

    interface OnItemClickListener {
        fun onItemClick(templateProject: TemplateProject, templateName: String)
    }

    class Holder(val binding: CardListItemBinding) : RecyclerView.ViewHolder(binding.root)

    private val items = ArrayList<TemplateProject>()
    private var selected: TemplateProject? = null
    private var playerReady = false
    private var listener: OnItemClickListener? = null
    private var onListVisibilityChanged: ((Boolean) -> Unit)? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    fun setOnListVisibilityChanged(callback: (Boolean) -> Unit) {
        onListVisibilityChanged = callback
    }

    fun submitList(list: List<TemplateProject>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
        // Runs after the list is replaced: e.g. true for three templates and false for none, so
        // the screen can show or hide the list.
        onListVisibilityChanged?.invoke(items.isNotEmpty())
    }

    fun getSelectedTemplate(): TemplateProject? = selected

    fun setSelectedItem(template: TemplateProject?) {
        selected = template
        playerReady = false
        notifyDataSetChanged()
    }

    /** A template is picked and its loading mark still plays: its preview player is not ready yet. */
    fun isPlaying(): Boolean = selected != null && !playerReady

    fun notifyPlayerReady() {
        playerReady = true
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(CardListItemBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        // Matched by identity, so an equal but separate TemplateProject does not count as picked.
        val picked = item === selected
        holder.binding.title.text = item.name
        holder.binding.vAccent.visibility = if (picked) View.VISIBLE else View.GONE
        holder.binding.lottie.visibility = if (picked && !playerReady) View.VISIBLE else View.GONE
        // Thumbnails are decoded at 120 by 120 pixels, whatever the size of the view.
        Glide.with(context).load(item.thumbnail).override(120, 120).into(holder.binding.image)
        holder.itemView.setOnClickListener {
            // The row marks itself first, so the listener already sees the new template through
            // getSelectedTemplate.
            setSelectedItem(item)
            listener?.onItemClick(item, item.name)
        }
    }
}
