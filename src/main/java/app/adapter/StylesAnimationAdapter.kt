/*
 * A holder joins boundHolders when its view is attached to the window and leaves when it is
 * detached, so only cells on screen get slider updates. Each bind resets the thumbnail and loads
 * both pictures with Glide, and the slider appears only once both have arrived.
 */
package app.adapter

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.StyleItemBinding
import app.core.AppPreferences
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.main.coreai.model.StyleModel

/**
 * Style grid of the choose-style sheet. Each cell shows the style's sample before and after the
 * style, with a slider that sweeps between the two; one animator (5 s, repeating) drives every
 * visible cell. Premium styles show a lock until the app is purchased.
 */
class StylesAnimationAdapter(
    private val context: Context
) : RecyclerView.Adapter<StylesAnimationAdapter.StyleViewHolder>() {

    private val styles = mutableListOf<StyleModel>()
    private var listener: StyleClickListener? = null
    private val boundHolders = mutableSetOf<StyleViewHolder>()

    /**
     * Each frame passes the cycle fraction (0 to 1) and the value (0 to 100) to every visible
     * cell; at the end of a cycle, RESTART jumps both back to 0.
     */
    private val animator = ValueAnimator.ofFloat(0f, 100f).apply {
        duration = 5000L
        repeatCount = ValueAnimator.INFINITE
        repeatMode = ValueAnimator.RESTART
        addUpdateListener { animation ->
            boundHolders.forEach {
                it.binding.imgThumbnail.updateProgress(animation.animatedFraction, animation.animatedValue as Float)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submitStyles(list: List<StyleModel>) {
        styles.clear()
        styles.addAll(list)
        notifyDataSetChanged()
    }

    fun setStyleClickListener(listener: StyleClickListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int = styles.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StyleViewHolder =
        StyleViewHolder(StyleItemBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: StyleViewHolder, position: Int) {
        holder.bind(styles[position], position)
    }

    override fun onViewAttachedToWindow(holder: StyleViewHolder) {
        boundHolders.add(holder)
    }

    override fun onViewDetachedFromWindow(holder: StyleViewHolder) {
        boundHolders.remove(holder)
    }

    /**
     * The animator runs only while the adapter is attached to a RecyclerView. Detaching also
     * empties the set, so no stale holder is updated after that.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        animator.start()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        animator.cancel()
        boundHolders.clear()
    }

    inner class StyleViewHolder(val binding: StyleItemBinding) : RecyclerView.ViewHolder(binding.root) {

        private var before: Bitmap? = null
        private var after: Bitmap? = null
        private var boundStyle: StyleModel? = null

        fun bind(style: StyleModel, position: Int) {
            binding.tvName.text = style.name.orEmpty()
            // Only the "premium" type is locked, and the purchase is checked at bind time, so a
            // new purchase shows once cells rebind, for example after submitStyles.
            val locked = style.type == "premium" && !AppPreferences.getInstance().getIsAppPurchased()
            binding.imgLock.visibility = if (locked) View.VISIBLE else View.GONE
            // Reset and clear first, so a recycled cell never shows the pictures or slider of its
            // previous style.
            binding.imgThumbnail.reset()
            before = null
            after = null
            boundStyle = style
            // A recycled cell ignores pictures that arrive for the style it showed before.
            load(style.thumbnails["before"]) { if (boundStyle === style) { before = it; showWhenBoth() } }
            load(style.thumbnails["after"]) { if (boundStyle === style) { after = it; showWhenBoth() } }
            // The position is captured when the cell is bound and passed to the listener as it was
            // at that time.
            binding.layoutItem.setOnClickListener { listener?.onStyleClick(style, position) }
        }

        private fun showWhenBoth() {
            // Whichever picture arrives second triggers setBitmaps; until both are present,
            // nothing is drawn.
            val first = before ?: return
            val second = after ?: return
            binding.imgThumbnail.setBitmaps(first, second)
        }

        private fun load(url: String?, onLoaded: (Bitmap) -> Unit) {
            // With a missing url, that half never arrives, so the cell keeps its reset thumbnail.
            if (url.isNullOrEmpty()) return
            Glide.with(context).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) = onLoaded(resource)

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
        }
    }
}
