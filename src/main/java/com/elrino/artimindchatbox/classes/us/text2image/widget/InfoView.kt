/*
 * Shows a tooltip-like panel with a title and description next to a target view, chosen by a
 * string key. showInfo looks the key up in a list of five entries, fills the two texts, then moves
 * the arrow and content panel by translation, relative to the target's position and size. Tapping
 * outside the content panel hides the whole view, while taps on the panel itself are consumed.
 */
package com.elrino.artimindchatbox.classes.us.text2image.widget

import ae.InfoViewBinding
import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import iu.DimenRes
import lb.StringRes
import md.InfoItem

class InfoView(context: Context, attributeSet: AttributeSet) : ConstraintLayout(context, attributeSet) {

    private val binding = InfoViewBinding.inflate(LayoutInflater.from(context), this, true)

    private var anchorPoint: PointF = PointF(0F, 0F)

    /**
     * The list is built on first access from showInfo, so the string resources are read only when
     * a tip is first shown.
     */
    private val listInfoLazy = lazy { buildInfoList(context) }
    private val listInfo by listInfoLazy
    /**
     * Read once at construction. When the arrow has no measured height, the dimension resource is
     * used instead.
     */
    private var yOffset: Int =
        if (binding.ivArrow.height != 0) binding.ivArrow.height else resources.getDimension(DimenRes.info_view_offset).toInt()


    init {
        setupListeners()
    }

    private fun positionViews(
        anchorPoint: PointF, viewSize: Size
    ) {
        // Centres the arrow under the target: with x 100, width 40 and yOffset 20, translationX is
        // 100 + 20 - 10 = 110.
        binding.ivArrow.translationX = (anchorPoint.x + viewSize.width / 2f) - (yOffset / 2f)
        binding.ivArrow.translationY = (anchorPoint.y + viewSize.height) + 4
        binding.layoutContent.translationY = anchorPoint.y + viewSize.height + yOffset

    }

    private fun setupListeners() {
        // The empty listener makes the panel clickable, so taps on it are consumed and never reach
        // the root listener that hides the view.
        binding.layoutContent.setOnClickListener {
        }
        binding.root.setOnClickListener {
            visibility = GONE
        }
    }

    private fun setInfoText(infoItem: InfoItem) {
        with(binding) {
            tvDescription.text = infoItem.description
            tvTitle.text = infoItem.title
        }
    }

    fun showInfo(targetView: View, type: String) {
        val anchorPoint = PointF(targetView.x, targetView.y)
        val viewSize = Size(targetView.width, targetView.height)
        // Unknown keys fall back to the first entry, the prompt description.
        val infoText = listInfo.find { it.name == type } ?: listInfo[0]

        setInfoText(infoText)
        positionViews(anchorPoint, viewSize)
    }

    companion object {
        private fun buildInfoList(context: Context): ArrayList<InfoItem> = arrayListOf(
            InfoItem(
                "PROMPT_INFO", context.getString(StringRes.info_title), context.getString(StringRes.info_prompt_description)
            ), InfoItem(
                "GUIDANCE_INFO", context.getString(StringRes.info_title), context.getString(StringRes.info_guidance_description)
            ), InfoItem(
                "STEP_INFO", context.getString(StringRes.info_title), context.getString(StringRes.info_step_description)
            ), InfoItem(
                "STRENGTH_INFO", context.getString(StringRes.info_title), context.getString(StringRes.info_strength_description)
            ), InfoItem(
                "SEED_INFO", context.getString(StringRes.info_title), context.getString(StringRes.info_seed_description)
            )
        )
    }
}
