/*
 * Lists photo folders behind one extra leading row, so adapter position p maps to folders[p - 1]
 * and the item count is one more than the folder list. The adapter keeps one selected position,
 * which goes back to the leading row whenever a new list arrives. Each tap moves it, redraws the
 * old and new rows and then calls one of two callbacks. Either listener interface can be passed
 * in; its two methods become those callbacks.
 */
package ui.style.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import com.bumptech.glide.Glide
import gallery.PhotoFolder

/**
 * The folder list of the photo pickers. Row 0 is the custom folder (all photos, named by
 * [R.string.all]); the device's folders follow. A tap reports the folder and whether it was the
 * one already selected, then makes it the selected one.
 */
class FolderAdapter private constructor(
    private val onFolder: (PhotoFolder, Boolean) -> Unit,
    private val onCustomFolder: (String, Boolean) -> Unit,
) : RecyclerView.Adapter<FolderAdapter.FolderViewHolder>() {

    interface FolderSelectListener {
        fun onFolderSelected(folder: PhotoFolder, isSelected: Boolean)
        fun onCustomFolderSelected(folderName: String, isSelected: Boolean)
    }

    interface OnFolderClickListener {
        fun onFolderSelected(folder: PhotoFolder, withSame: Boolean)
        fun onAllFoldersSelected(folderName: String, withSame: Boolean)
    }

    constructor(listener: FolderSelectListener) :
        this(listener::onFolderSelected, listener::onCustomFolderSelected)

    constructor(listener: OnFolderClickListener) :
        this(listener::onFolderSelected, listener::onAllFoldersSelected)

    private val folders = mutableListOf<PhotoFolder>()
    /**
     * Starts on the leading row; after a tap it holds that row's adapter position, not a folder
     * index.
     */
    private var selectedPosition = 0

    fun setFolders(items: List<PhotoFolder>) {
        folders.clear()
        folders.addAll(items)
        selectedPosition = 0
        notifyDataSetChanged()
    }

    fun setItems(items: List<PhotoFolder>) = setFolders(items)

    override fun getItemCount(): Int = folders.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FolderViewHolder =
        FolderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_folder, parent, false))

    override fun onBindViewHolder(holder: FolderViewHolder, position: Int) {
        val context = holder.itemView.context
        // Position 0 gives index -1, so getOrNull yields null and the row is labelled as the
        // all-photos row.
        val folder = folders.getOrNull(position - 1)
        val name = folder?.name ?: context.getString(R.string.all)
        holder.tvName.text = name
        holder.itemView.isSelected = position == selectedPosition
        // The leading row borrows the first folder's cover; with no folders it loads null.
        val cover = folder?.coverPath ?: folders.firstOrNull()?.coverPath
        Glide.with(holder.imgCover).load(cover).into(holder.imgCover)
        holder.itemView.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            // Example: with 2 selected, a tap on 2 gives same true; a tap on 0 gives false, and
            // rows 2 and 0 redraw.
            val same = pos == selectedPosition
            val previous = selectedPosition
            selectedPosition = pos
            notifyItemChanged(previous)
            notifyItemChanged(pos)
            val picked = folders.getOrNull(pos - 1)
            if (picked == null) onCustomFolder(name, same) else onFolder(picked, same)
        }
    }

    class FolderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imgCover: ImageView = view.findViewById(R.id.imgCover)
        val tvName: TextView = view.findViewById(R.id.tvName)
    }
}
