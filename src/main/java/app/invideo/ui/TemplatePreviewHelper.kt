/*
 * Binds the template screen's views into fields on the activity, sizes the preview containers, and
 * switches the UI between AI image mode and video preview mode. setup has to run before the other
 * methods because they read the activity fields that bindViews assigns. The mode is stored in the
 * alpha values of qbVideoPreview and imgAi; updateTemplateState writes them and isPreviewReady
 * reads them back. loadThumbnail loads the bitmap at aiPath into two image views and switches to
 * image mode.
 */
package app.invideo.ui

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import app.core.AppPreferences
import app.di.ResourceIdsSetThree
import app.dalroren.DalroRenViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.ixlaro.aivideo.ui.india.INDalroRenActivity
import databinding.TemplateBinding
import ratio.AspectRatio
import app.R.id as ViewIds

class TemplatePreviewHelper(
    private val activity: INDalroRenActivity,
    private val binding: TemplateBinding,
    private val viewModel: DalroRenViewModel
) {

    fun setup() {
        bindViews()
        hideAdViewIfPremium()
        applyRatioLayout()
        resizeOnLayout()
    }

    /** Kiểm tra preview đã sẵn sàng hay chưa */
    fun isPreviewReady(): Boolean = activity.qbVideoPreview.alpha == 0f && activity.imgAi.alpha == 1f

    /**
     * Each lookup fills an activity field that this class, TemplateAdsManager and
     * TemplateDownloader later use without a null check.
     */
    private fun bindViews() {
        activity.cvVideoPreview = binding.root.findViewById(ViewIds.cvVideoPreview)
        activity.imgClose = binding.root.findViewById(ViewIds.imgClose)
        activity.qbVideoPreview = binding.root.findViewById(ViewIds.qbVideoPreview)
        activity.imgPause = binding.root.findViewById(ViewIds.imgPause)
        activity.btnDownload = binding.root.findViewById(ViewIds.btnDownload)
        activity.rvDalroRen = binding.root.findViewById(ViewIds.rvDalroRen)
        activity.frameLayout = binding.root.findViewById(ViewIds.frameLayout)
        activity.imgAi = binding.root.findViewById(ViewIds.imgAi)
        activity.clImageAi = binding.root.findViewById(ViewIds.clImageAi)
        activity.vImageSelected = binding.root.findViewById(ViewIds.vImageSelected)
        activity.txtImageName = binding.root.findViewById(ViewIds.txtImageName)
        activity.imgThumbImage = binding.root.findViewById(ViewIds.imgThumbImage)
        activity.grWatermark = binding.root.findViewById(ViewIds.grWatermark)
        activity.imgWatermark = binding.root.findViewById(ViewIds.imgWatermark)
        activity.btnCloseWaterMark = binding.root.findViewById(ViewIds.btnCloseWaterMark)
        activity.imgOverlay = binding.root.findViewById(ViewIds.imgOverlay)
    }

    /** Ẩn watermark nếu đã mua premium */
    fun hideAdViewIfPremium() {
        val isPremium = AppPreferences.holder.getInstance().isAppPurchased
        // This only hides the watermark; it never makes the watermark group visible.
        if (isPremium) {
            activity.grWatermark.visibility = View.GONE
        }
    }

    fun applyRatioLayout() {
        // post defers the work until cvVideoPreview has been laid out, so its width is the
        // measured one rather than 0.
        activity.cvVideoPreview.post {
            val containerWidth = activity.cvVideoPreview.width

            // Every size comes from the container width using integer division. With a width of
            // 1080: 1:1 gives 1080x1080, 4:5 gives 864x1080, 16:9 gives 1080x607, 9:16 gives
            // 607x1080, and any other ratio gives 720x1080.
            when (viewModel.ratio) {
                AspectRatio.RATIO_1_1 -> {
                    activity.cvVideoPreview.layoutParams.width = containerWidth
                    activity.cvVideoPreview.layoutParams.height = containerWidth
                }
                AspectRatio.RATIO_4_5 -> {
                    activity.cvVideoPreview.layoutParams.width = containerWidth * 4 / 5
                    activity.cvVideoPreview.layoutParams.height = containerWidth
                }
                AspectRatio.RATIO_16_9 -> {
                    activity.cvVideoPreview.layoutParams.width = containerWidth
                    activity.cvVideoPreview.layoutParams.height = containerWidth * 9 / 16
                }
                AspectRatio.RATIO_9_16 -> {
                    activity.cvVideoPreview.layoutParams.width = containerWidth * 9 / 16
                    activity.cvVideoPreview.layoutParams.height = containerWidth
                }
                else -> {
                    activity.cvVideoPreview.layoutParams.width = containerWidth * 2 / 3
                    activity.cvVideoPreview.layoutParams.height = containerWidth
                }
            }
        }
    }

    fun resizeOnLayout() {
        // Uses the full screen width from the system resources, not a view's width. For 1080
        // pixels, size is 194.4, so the width becomes 194 and the height 194.4 × 1.554 ≈ 302.1,
        // giving 302.
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        activity.clImageAi.post {
            val size = screenWidth * 0.18f
            activity.clImageAi.layoutParams.width = size.toInt()
            activity.clImageAi.layoutParams.height = (size * 1.554f).toInt()
        }
    }

    /** Load thumbnail */
    fun loadThumbnail() {
        // The overlay is visible and selected only when aiPath is non-empty; the safe call skips
        // this when imgOverlay is null.
        activity.imgOverlay?.apply {
            visibility = if (viewModel.aiPath.isNullOrEmpty()) View.GONE else View.VISIBLE
            isSelected = !viewModel.aiPath.isNullOrEmpty()
        }

        // Glide loads the bitmap asynchronously, and the same bitmap is set into both the main
        // image and the thumbnail once it arrives. onLoadCleared leaves the views unchanged.
        Glide.with(activity)
            .asBitmap()
            .load(viewModel.aiPath)
            .into(object : CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {}
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    activity.imgAi.setImageBitmap(resource)
                    activity.imgThumbImage.setImageBitmap(resource)
                }
            })

        // The title and image mode are applied right away, before the bitmap is ready.
        activity.txtImageName.text = activity.getString(ResourceIdsSetThree.aiImageTitle)
        updateTemplateState(true)
    }

    /** Đổi trạng thái UI */
    fun updateTemplateState(isSelected: Boolean, templateName: String = "") {
        // Image mode pauses the video, hides it by alpha, and shows the selection marker and the
        // image. The watermark shows only for an unpurchased app whose activity is not yet ready.
        if (isSelected) {
            activity.qbVideoPreview.pausePreview()
            activity.qbVideoPreview.alpha = 0f
            activity.imgPause.visibility = View.GONE
            activity.vImageSelected.visibility = View.VISIBLE
            activity.imgAi.alpha = 1f
            activity.btnDownload.text = activity.getString(ResourceIdsSetThree.imageModeButtonText)

            val shouldShowWatermark =
                !AppPreferences.holder.getInstance().isAppPurchased && !activity.isReady
            activity.grWatermark.visibility = if (shouldShowWatermark) View.VISIBLE else View.GONE
        } else {
            // Video mode always hides the watermark and restores the video alpha, but it does not
            // resume playback here.
            activity.grWatermark.visibility = View.GONE
            activity.qbVideoPreview.alpha = 1f
            activity.vImageSelected.visibility = View.GONE
            activity.imgAi.alpha = 0f
            activity.btnDownload.text = activity.getString(ResourceIdsSetThree.videoModeButtonText)
        }
    }
}
