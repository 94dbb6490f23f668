/*
 * Shows a list of AiToolItem rows in a RecyclerView, each with an icon, name, hint text, an
 * optional static preview and a SliderView fed by two bitmaps loaded through Glide. setTools
 * replaces the backing list and redraws everything. onCreateViewHolder hooks holders of any type
 * but 1 to a single adapter-wide ValueAnimator. bind fills the views and starts a coroutine on the
 * adapter's main scope that loads both slider drawables in parallel. Detaching from the
 * RecyclerView cancels that scope and the animator and removes its listeners.
 */
package app.aitool

import android.animation.Animator
import android.annotation.SuppressLint
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import app.binding.SliderItemBaseBinding
import com.elrino.genius.widget.SliderView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class PreviewToolAdapter(
    private val glide: RequestManager,
    private val onClick: (AiToolItem) -> Unit
) : RecyclerView.Adapter<PreviewToolAdapter.ToolViewHolder>(), CoroutineScope {

    /**
     * MainScope runs on the main dispatcher, so the preview coroutines touch views on the UI
     * thread; exposing its context lets this.launch and cancel() act on it.
     */
    private val scope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private val tools = mutableListOf<AiToolItem>()
    /**
     * One animator is shared by all holders. With the default interpolator, at 2500 ms into a 5000
     * ms cycle animatedFraction is 0.5 and animatedValue is 50f.
     */
    private var animator: ValueAnimator = ValueAnimator.ofFloat(0f, 100f)
    override fun getItemCount(): Int {
        return tools.size
    }

    /**
     * The view type is the item's own type field, so onCreateViewHolder and bind branch on the
     * same value.
     */
    override fun getItemViewType(position: Int): Int {
        return tools[position].type
    }

    override fun onBindViewHolder(holder: ToolViewHolder, position: Int) {
        holder.bind(tools[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ToolViewHolder {
        val binding =
            SliderItemBaseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val vh = ToolViewHolder(binding)
        // Every view type other than 1 runs the shared slider animation
        if (viewType != 1) {
            vh.startAnimation()
        }
        return vh
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setTools(aiTools: List<AiToolItem>) {
        // Clears before adding, so the list is replaced rather than appended to.
        tools.clear()
        tools.addAll(aiTools)
        notifyDataSetChanged()
    }

    inner class ToolViewHolder(private val binding: SliderItemBaseBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private var previewJob: Job? = null

        /**
         * The Float cast holds because the animator was built with ofFloat.
         */
        private val onAnimationUpdateListener = {
            it: ValueAnimator ->
            binding.sliderPreview.setProgress(it.animatedFraction, it.animatedValue as Float)

        }
        /**
         * Each call adds this holder's listeners to the shared animator, so every hooked holder's
         * slider gets every update; start() begins again from 0.
         */
        fun startAnimation() {
            animator.duration = 5000L
            // Loops 0 to 100 until onDetachedFromRecyclerView cancels it.
            animator.repeatCount = ValueAnimator.INFINITE
            animator.repeatMode = ValueAnimator.RESTART
            animator.addUpdateListener(onAnimationUpdateListener)
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // Fires on each start() call, so each new holder triggers startSlide on every
                    // hooked slider.
                    binding.sliderPreview.startSlide()
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
            animator.start()

        }

        fun bind(tool: AiToolItem) {
            binding.imgIcon.setImageResource(tool.iconRes)
            binding.txtName.setText(tool.nameRes)
            binding.txtHint.setText(tool.sortOrder)
            // Type 1 shows the static preview, set only when extraRes is non-null; INVISIBLE keeps
            // the preview's layout space, unlike GONE.
            when (tool.type) {
                1 -> {
                    binding.imgPreview.visibility = View.VISIBLE
                    tool.extraRes?.let {
                        binding.imgPreview.setImageResource(it)
                    }
                }
                else -> {
                    binding.imgPreview.visibility = View.INVISIBLE
                }
            }

            // A recycled holder's earlier preview stops, so it cannot land on this tool.
            previewJob?.cancel()
            // Both ids are required; if either is null no job starts, and the earlier one has
            // already been cancelled.
            if (tool.hintRes != null && tool.hintNameRes != null) {
                previewJob = this@PreviewToolAdapter.launchPreview(tool.hintRes, tool.hintNameRes, binding.sliderPreview)
            }
            binding.txtHot.visibility = if (tool.isHot) View.VISIBLE else View.GONE
            binding.root.setOnClickListener {
                onToolClick(tool)
            }
        }
    }


    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Cancels the adapter scope and with it every running preview job.
        cancel()
        animator.cancel()
        animator.removeAllUpdateListeners()
        animator.removeAllListeners()
        super.onDetachedFromRecyclerView(recyclerView)
    }


    /**
     * Width and height are read when the coroutine runs. Both loads run concurrently, so the wait
     * is about that of the slower one.
     */
    private fun launchPreview(@DrawableRes afterId: Int, @DrawableRes beforeId: Int, previewView: SliderView) =
        this.launch {
            val bitmapOriginDeferred = async {
                loadImage(afterId, previewView.width, previewView.height)
            }
            val bitmapAiDeferred = async {
                loadImage(beforeId, previewView.width, previewView.height)
            }
            // The bitmap from afterId is passed to setBitmaps as the second argument, and the one
            // from beforeId as the first.
            val before = bitmapOriginDeferred.await()
            val after = bitmapAiDeferred.await()
            previewView.setBitmaps(after, before)
        }

    private fun onToolClick(tool: AiToolItem) {
        onClick.invoke(tool)
    }

    /**
     * Suspends until Glide delivers the bitmap, which is resized to the given size and
     * centre-cropped. RESOURCE caches the transformed result on disk. Only onResourceReady resumes
     * the continuation.
     */
    private suspend fun loadImage(@DrawableRes id: Int, width: Int, height: Int): Bitmap = suspendCoroutine {
                cont ->
        glide.asBitmap().load(id).override(width, height).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    cont.resume(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })
    }


}
