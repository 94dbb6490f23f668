/*
 * Shows an info panel with a title and body text, chosen by a type key and placed under a target
 * view with an arrow pointing at it. show looks the key up among five entries, which are built
 * once on first use, and falls back to the first entry when no entry matches. It then writes the
 * text and moves the arrow and content by translation. A click on the content area goes to an
 * empty handler, while a click elsewhere on the root sets the view to GONE. show does not change
 * visibility itself.
 */
package com.elrino.genius.classes.us.text2image.widget

import model.InfoItem
import design.DimenRes
import app.res.StringRes
import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.InfoViewBinding

class InfoView(context: Context,attrs: AttributeSet)
    : ConstraintLayout(context,attrs) {

    private var binding: InfoViewBinding = InfoViewBinding.inflate(LayoutInflater.from(context),this,true)
    private var anchor = PointF(0f, 0f)
    private val listInfo: ArrayList<InfoItem> by lazy { buildInfoList(context) }

    /**
     * At construction the arrow has normally not been laid out yet, so its height is 0 and the
     * dimension resource is used; the value is not recomputed later.
     */
    private var offset = if (binding.imgArrow.height != 0) binding.imgArrow.height
            else resources.getDimension(DimenRes.infoArrowSize).toInt()

    init {
        setupListeners()
    }

    private fun positionViews(anchor: PointF, targetSize: Size){
        // Centres the arrow under the target: anchor.x 100, width 200 and offset 24 give 100 + 100
        // - 12 = 188.
        binding.imgArrow.translationX = anchor.x + targetSize.width / 2f - offset / 2f
        // Puts the arrow 4 pixels below the target's bottom edge.
        binding.imgArrow.translationY = anchor.y + targetSize.height + 4

        // Starts the content one arrow size below the target's bottom, so it sits under the arrow.
        binding.layoutContent.translationY = anchor.y + targetSize.height + offset
    }

    private fun setupListeners(){
        binding.layoutContent.setOnClickListener  { onIconClick(it) }
        binding.root.setOnClickListener { onRootClick(it) }
    }

    // Consumes clicks on the content so they don't reach the root, which hides the view.
    private fun onIconClick(view: View) {

    }

    private fun showInfo(infoItem: InfoItem) {
        binding.tvTitle.text = infoItem.title
        binding.tvContent.text = infoItem.content
    }
    fun show(targetView: View, type:String) {
        // View.x and View.y are relative to the target's own parent, so placement lines up only
        // when that parent and this view share an origin.
        val anchor = PointF(targetView.x, targetView.y)
        val targetSize = Size(targetView.width, targetView.height)

        // An unknown type, such as "FOO", shows the first entry (the prompt text) instead of
        // failing.
        val info = listInfo.firstOrNull { it.type == type } ?: listInfo[0]
        showInfo(info)
        positionViews(anchor, targetSize)
    }

    private fun onRootClick(view: View) {
        visibility = View.GONE
    }

    companion object {
        /**
         * All five entries share one title string and differ only in type key and body text.
         */
        private fun buildInfoList(context: Context): ArrayList<InfoItem> {
            return arrayListOf(
                InfoItem(
                    "PROMPT_INFO",
                    context.getString(StringRes.infoTitle),
                    context.getString(StringRes.promptInfo)
                ),
                InfoItem(
                    "GUIDANCE_INFO",
                    context.getString(StringRes.infoTitle),
                    context.getString(StringRes.guidanceInfo)
                ),
                InfoItem(
                    "STEP_INFO",
                    context.getString(StringRes.infoTitle),
                    context.getString(StringRes.stepInfo)
                ),
                InfoItem(
                    "STRENGTH_INFO",
                    context.getString(StringRes.infoTitle),
                    context.getString(StringRes.strengthInfo)
                ),
                InfoItem(
                    "SEED_INFO",
                    context.getString(StringRes.infoTitle),
                    context.getString(StringRes.seedInfo)
                )
            )
        }
    }

}
