package app.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.BindingViewHolder
import app.binding.FooterItemBinding
import app.binding.PhotoSelectItemBinding
import app.common.HeaderItemBinding
import app.di.Transitions
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.RequestManager
import com.main.coreai.model.Photo
import java.lang.ref.WeakReference

/**
 * Adapter showing a header item, an optional footer item and the user's photos,
 * with click callbacks supplied by the caller.
 */
class PhotoAdapter (private val glide: RequestManager) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Width and height in pixels passed to Glide's override for every photo.
     */
    private val imageSize = 200
    private var shouldAnimateFirst = false
    private val photosLazy = lazy { createPhotoList() }
    private val photos by photosLazy
    private var hasHeader = true
    private var isComplete = true
    /**
     * This is an adapter position, not a photo index: the photo index is selectedPosition -
     * getExtraCount().
     */
    private var selectedPosition = 1
    private var onAddClickListener: (() -> Unit)? = null
    private var onPhotoClickListener: ((Int) -> Unit)? = null

    /**
     * Counts non-photo rows, for example 2 with a header and an incomplete set, or 0 with neither.
     */
    private fun getExtraCount() = when {
        hasHeader && !isComplete -> 2
        hasHeader && isComplete -> 1
        !isComplete -> 1
        else -> 0
    }

    /**
     * Updates the current selection to [position], refreshing affected item views.
     */
    private fun setSelectedPosition(position: Int) {
        // Both the old and the new row are rebound, so one clears its check and the other shows
        // it.
        notifyItemChanged(selectedPosition)
        selectedPosition = position
        notifyItemChanged(position)
    }

    /**
     * Handles taps on a photo item, selecting it.
     */
    private fun handleItemClick(position: Int, _view: View) {
        // Tapping the already selected row does nothing.
        if (position == selectedPosition) return
        setSelectedPosition(position)
    }

    /**
     * Handles taps on the footer item, passing its position to the listener.
     */
    private fun handlePhotoClick(position: Int, _view: View) {
        onPhotoClickListener?.invoke(position)
    }

    /**
     * Handles taps on the header item, notifying the add listener.
     */
    private fun handleAddClick(_view: View) {
        onAddClickListener?.invoke()
    }

    /** Creates the initial empty photo list used by the adapter. */
    private fun createPhotoList(): ArrayList<Photo> {
        return ArrayList()
    }

    /**
     * Appends a new batch of images to the adapter state, updating the completion flag.
     *
     * @param images Freshly loaded photos to render.
     * @param isComplete Whether the provided images represent the complete result set.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun appendPhotos(images: List<Photo>, isComplete: Boolean) {
        val prevExtraCount = getExtraCount()
        // Set first because getExtraCount() below reads it.
        this.isComplete = isComplete

        // The first batch does a full refresh and moves the selection to the first photo.
        if (photos.isEmpty()) {
            resetSelection()
            photos.addAll(images)
            notifyDataSetChanged()
        } else {
            val prevSize = photos.size
            photos.addAll(images)
            // A complete batch after incomplete ones drops the footer row, and the selected photo
            // moves up with the rows after it.
            if (getExtraCount() < prevExtraCount) {
                notifyItemRemoved(prevExtraCount - 1)
                selectedPosition--
            }
            // New rows start after the existing photos plus the extra rows. With 2 extra rows, 10
            // photos and 5 new ones, 5 rows are inserted at 12.
            notifyItemRangeInserted(prevSize + getExtraCount(), images.size)
        }
    }

    override fun getItemCount() = photos.size + getExtraCount()

    override fun getItemViewType(position: Int): Int {
        return when {
            (hasHeader && position == 0) -> ITEM_HEADER
            (!isComplete && position == 1 && hasHeader) || (!isComplete && !hasHeader && position == 0) -> ITEM_FOOTER
            else -> ITEM_PHOTO
        }
    }

    /**
     * Removes all cached photos from the adapter.
     */
    fun clearPhotos() {
        // No notify here. The next appendPhotos sees an empty list and does a full refresh.
        photos.clear()
    }

    /**
     * Retrieves the [Photo] currently selected in the adapter.
     *
     * @return The active photo entry.
     */
    fun getSelectedPhoto(): Photo {
        // Call only when hasPhotos() is true. On an empty list the index is out of range and the
        // lookup throws.
        return photos[selectedPosition - getExtraCount()]
    }

    /**
     * Indicates whether the adapter currently contains at least one photo.
     *
     * @return True when the adapter has photo data.
     */
    fun hasPhotos() = photos.isNotEmpty()

    companion object {
        private const val ITEM_FOOTER = 1
        private const val ITEM_PHOTO = 2
        private const val ITEM_HEADER = 3
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val extraCount = getExtraCount()

        when (holder) {
            is PhotoViewHolder -> {
                val photo = photos[position - extraCount]
                // The click captures the position this row was bound at.
                holder.binding.root.setOnClickListener { view -> handleItemClick(position, view) }
                // Only the path is stored here. Loading happens in onViewAttachedToWindow. A null
                // path becomes an empty string.
                holder.setPicturePath(photo.picturePath ?: "")

                if (selectedPosition == position) {
                    // The fade-in runs once, after setPhotos. Clearing the flag keeps later
                    // rebinds from replaying it.
                    if (position == 1 && shouldAnimateFirst) {
                        shouldAnimateFirst = false
                        holder.binding.viewSelected.alpha = 0f
                        holder.binding.viewSelected.visibility = View.VISIBLE
                        holder.binding.viewSelected.animate().alpha(1f).duration = 200
                    } else {
                        holder.binding.viewSelected.visibility = View.VISIBLE
                    }
                    holder.binding.cbSelected.isChecked = true
                } else {
                    // Both branches set visibility and check state because holders are recycled.
                    holder.binding.viewSelected.visibility = View.INVISIBLE
                    holder.binding.cbSelected.isChecked = false
                }

                holder.binding.layoutSample.visibility = if (photo.photoIsSample()) View.VISIBLE else View.GONE
            }

            is FooterViewHolder -> {
                holder.binding.root.setOnClickListener { view -> handlePhotoClick(position, view) }
            }

            is HeaderViewHolder -> {
                holder.binding.root.setOnClickListener { view -> handleAddClick(view) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Any view type other than header or footer gets a photo holder.
            ITEM_HEADER -> HeaderViewHolder(HeaderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            ITEM_FOOTER -> FooterViewHolder(FooterItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> PhotoViewHolder(PhotoSelectItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        when (holder) {
            is PhotoViewHolder -> {
                // The weak reference may already be cleared, in which case nothing is loaded.
                val imageView = holder.imageView.get() ?: return
                // Loading on attach and clearing on detach means only attached rows hold a Glide
                // request.
                glide.asBitmap().load(holder.getPicturePath())
                    .centerCrop()
                    .override(imageSize, imageSize)
                    .transition(GenericTransitionOptions.with(Transitions.crossFade))
                    .into(imageView)
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        when (holder) {
            is PhotoViewHolder -> {
                val imageView = holder.imageView.get() ?: return
                // Cancels any pending load for this view and releases its resources.
                glide.clear(imageView)
            }
        }
    }

    /**
     * Resets selection state and triggers a full refresh of the adapter content.
     */
    fun reload() {
        resetSelection()
        notifyDataSetChanged()
    }

    /**
     * Resets the selected position to the first actual photo entry.
     */
    fun resetSelection() {
        // The first photo comes right after the extra rows, for example at position 2 when both a
        // header and a footer are shown.
        selectedPosition = getExtraCount()
    }

    /**
     * Replaces the adapter data with the provided set of photos.
     *
     * @param list The list of photos to display.
     * @param isComplete Whether the provided photos constitute the full set.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setPhotos(list: ArrayList<Photo>, isComplete: Boolean) {
        this.isComplete = isComplete
        this.photos.clear()
        this.photos.addAll(list)
        resetSelection()
        // Arms the one-time fade-in for the selected row at position 1.
        shouldAnimateFirst = true
        notifyDataSetChanged()
    }

    /**
     * Registers a callback invoked when the user taps the header item.
     *
     * @param listener Lambda invoked when the header item is selected.
     */
    fun setOnAddClickListener(listener: (() -> Unit)?) {
        this.onAddClickListener = listener
    }

    /**
     * Registers a callback invoked with the position when the user taps the footer item.
     *
     * @param listener Lambda invoked when the footer item is selected.
     */
    /** The tile shown while the photo permission is missing; the same slot as [setOnPhotoClickListener]. */
    fun setOnRequestPermissionClickListener(listener: ((Int) -> Unit)?) = setOnPhotoClickListener(listener)

    fun setOnPhotoClickListener(listener: ((Int) -> Unit)?) {
        this.onPhotoClickListener = listener
    }

    /**
     * View holder for the header item.
     */
    inner class HeaderViewHolder(var binding: HeaderItemBinding) : BindingViewHolder<HeaderItemBinding>(binding)

    /**
     * View holder for the footer item.
     */
    inner class FooterViewHolder(var binding: FooterItemBinding) : BindingViewHolder<FooterItemBinding>(binding)

    /**
     * View holder managing display and metadata for an actual photo entry.
     */
    inner class PhotoViewHolder(var binding: PhotoSelectItemBinding) : BindingViewHolder<PhotoSelectItemBinding>(binding) {
        val imageView = WeakReference(binding.imgPhoto)
        private var picturePath: String = ""

        /**
         * Retrieves the bound file path for the photo.
         */
        fun getPicturePath() = picturePath

        /**
         * Updates the stored path for the current photo item.
         *
         * @param path Path of the image file.
         */
        fun setPicturePath(path: String) {
            picturePath = path
        }
    }
}
