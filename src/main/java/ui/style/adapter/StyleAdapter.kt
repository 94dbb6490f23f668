/*
 * Shows a list of StyleModel items in a RecyclerView. The entry whose id is "secret_style_id" gets
 * a fixed image card, and every other entry gets a before/after slider card. submitStyles fills
 * the list, and getItemViewType picks the card kind. onCreateViewHolder sizes each slider card and
 * hooks it to the one shared ValueAnimator, and bind loads both images through Glide in coroutines
 * on the adapter's main-thread scope. Taps go to listener, and detaching ends the scope and the
 * animator.
 */
package ui.style.adapter

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.base.BindingViewHolder
import com.elrino.genius.widget.SliderView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.main.coreai.model.StyleModel
import app.core.AppPreferences
import app.core.PreviewSizes
import app.binding.SecretItemBinding
import app.binding.StyleItemBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class StyleAdapter(
    private val context: Context,
    private val glide: RequestManager
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), CoroutineScope by MainScope() {

    companion object

    private lateinit var bindingStyle: StyleItemBinding
    /**
     * When this is null, taps on either card kind do nothing, because each click handler calls it
     * through a safe call.
     */
    var listener: StyleClickListener? = null
    /**
     * One animator for the whole adapter runs from 0 to 100, and every StyleViewHolder adds its
     * own listeners to it in configure.
     */
    private val animator = ValueAnimator.ofFloat(0f, 100f)
    private val styles = arrayListOf<StyleModel>()

    @SuppressLint("NotifyDataSetChanged")
    fun submitStyles(listStyles: List<StyleModel>) {
        styles.clear()
        styles.addAll(listStyles)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = styles.size

    // 4 = secret style, 2 = tall item, 1 = square item
    override fun getItemViewType(position: Int): Int {
        return when (styles[position].id) {
            "secret_style_id" -> 4
            else -> when (((position + 2) % 4 == 0) || (position % 4 == 0)) {
                false -> 1
                true -> 2
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position < 0 || position >= styles.size) return
        // Any holder that is not a StyleViewHolder is cast to SecretStyleViewHolder, matching what
        // onCreateViewHolder builds for type 4.
        when (holder is StyleViewHolder) {
            true -> holder.bind(styles[position], position)
            else -> (holder as SecretStyleViewHolder).bind(styles[position], position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 4 is inflated with the parent's context, while other types use the adapter's
        // context, are stored in bindingStyle and are configured once right after creation.
        return when (viewType == 4) {
            true -> SecretStyleViewHolder(
                SecretItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            else -> {
                bindingStyle = StyleItemBinding.inflate(LayoutInflater.from(context), parent, false)
                StyleViewHolder(bindingStyle).apply { configure(viewType) }
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Cancelling the scope stops pending thumbnail loads. Stopping the animator and removing
        // its listeners keeps it from driving or holding detached views.
        cancel()
        animator.cancel()
        animator.removeAllUpdateListeners()
        animator.removeAllListeners()
        super.onDetachedFromRecyclerView(recyclerView)
    }

    inner class SecretStyleViewHolder(private val binding: SecretItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Image size and text are the same on every bind, so only the click target depends on the
         * item, with style and position captured at bind time.
         */
        fun bind(style: StyleModel, position: Int) {
            with(binding) {
                imgSecret.setImageResource(R.drawable.img_secret_style)
                imgSecret.layoutParams.width = PreviewSizes.getPortraitSize().width
                imgSecret.layoutParams.height = PreviewSizes.getPortraitSize().height
                tvSecret.text = context.getString(R.string.secret_style_title)
                root.setOnClickListener {
                    listener?.onStyleClick(style, position)
                }
            }
        }
    }

    inner class StyleViewHolder(val binding: StyleItemBinding) :
        BindingViewHolder<StyleItemBinding>(binding) {

        private var thumbnailJob: Job? = null

        /**
         * Type 1 cards take the tall size when the stored home UI value is "new" and the square
         * size otherwise, and other types take the portrait size. This runs once per holder, so
         * later rebinds keep that size.
         */
        fun configure(viewType: Int) {
            when (viewType) {
                1 -> when (AppPreferences.instance.getHomeUi() == "new") {
                    true -> {
                        binding.imgThumbnail.layoutParams.width = PreviewSizes.getTallSize().width
                        binding.imgThumbnail.layoutParams.height = PreviewSizes.getTallSize().height
                    }

                    else -> {
                        binding.imgThumbnail.layoutParams.width = PreviewSizes.getSquareSize().width
                        binding.imgThumbnail.layoutParams.height = PreviewSizes.getSquareSize().height
                    }
                }

                else -> {
                    binding.imgThumbnail.layoutParams.width = PreviewSizes.getPortraitSize().width
                    binding.imgThumbnail.layoutParams.height = PreviewSizes.getPortraitSize().height
                }
            }
            // Cấu hình ValueAnimator
            animator.apply {
                duration = 5000 // Thời gian animate 5 giây
                repeatCount = ValueAnimator.INFINITE // Lặp vô hạn
                repeatMode = ValueAnimator.RESTART // Reset về đầu mỗi lần lặp
                // Both values are passed, and for this 0 to 100 range the value is the fraction
                // times 100, so 0.25 gives 25.
                addUpdateListener { animation ->
                    binding.imgThumbnail.updateProgress(
                        animation.animatedFraction,
                        animation.animatedValue as Float
                    )
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        binding.imgThumbnail.reset()
                    }

                    override fun onAnimationEnd(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                start()
            }

        }

        fun bind(style: StyleModel, position: Int) = with(binding) {
            tvName.text = style.name.toString()
            // hiển thị lock
            imgLock.setImageDrawable(
                AppCompatResources.getDrawable(
                    context, R.drawable.ic_lock
                )
            )
            // The lock shows only when the app is not purchased and the type is exactly "premium".
            when (AppPreferences.instance.getIsAppPurchased().not() && style.type == "premium") {
                true -> imgLock.visibility = View.VISIBLE
                else -> imgLock.visibility = View.GONE
            }
            // A missing "before" or "after" key becomes an empty string that is still passed to
            // the loader.
            val influecer = style.thumbnails["before"] ?: ""
            val result = style.thumbnails["after"] ?: ""
            launchThumbnailLoad(influecer, result, imgThumbnail)

            layoutItem.setOnClickListener {
                listener?.onStyleClick(style, position)
            }
        }

        private fun launchThumbnailLoad(
            influencer: String,
            result: String,
            view: SliderView
        ) {
            // When a recycled holder is rebound, cancelling first stops the earlier item's await
            // calls, so its bitmaps never reach the view.
            thumbnailJob?.cancel()
            thumbnailJob = launch {
                // Load the original image and the AI-generated image
                val originBitmap = async { loadBitmap(influencer) }
                val aiBitmap = async { loadBitmap(result) }
                view.setBitmaps(
                    originBitmap.await(),
                    aiBitmap.await()
                )
            }
        }

        private suspend fun loadBitmap(url: String): Bitmap {
            return suspendCoroutine { continuation ->
                val width = if (binding.imgThumbnail.width != 0) binding.imgThumbnail.width else PreviewSizes.getPortraitSize().width
                val height = if (binding.imgThumbnail.height != 0) binding.imgThumbnail.height else PreviewSizes.getPortraitSize().height
                // The coroutine resumes through BitmapTarget.onResourceReady with a bitmap cropped
                // to the requested size, cached on disk in its transformed form.
                glide.asBitmap()
                    .load(url)
                    .override(width, height)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(BitmapTarget(continuation))
            }
        }
    }

    private class BitmapTarget(
        private val continuation: Continuation<Bitmap>
    ) : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            continuation.resume(resource)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
        }
    }
}
