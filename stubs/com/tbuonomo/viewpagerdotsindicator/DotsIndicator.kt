// Stand-in for DotsIndicator (com.tbuonomo:dotsindicator, not served): a row of dots, one per page
// of the attached ViewPager2, the current page's dot opaque and the others faded.
package com.tbuonomo.viewpagerdotsindicator

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2

class DotsIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private var pager: ViewPager2? = null
    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) = select(position)
    }

    init {
        orientation = HORIZONTAL
    }

    fun attachTo(viewPager: ViewPager2) {
        pager?.unregisterOnPageChangeCallback(pageCallback)
        pager = viewPager
        viewPager.registerOnPageChangeCallback(pageCallback)
        refresh()
    }

    /** Rebuilds the dots for the pager's current page count. */
    fun refresh() {
        removeAllViews()
        val pages = pager?.adapter?.itemCount ?: 0
        val size = (8 * resources.displayMetrics.density).toInt()
        repeat(pages) {
            addView(View(context).apply {
                layoutParams = LayoutParams(size, size).apply { setMargins(size / 2, 0, size / 2, 0) }
                background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(Color.DKGRAY)
                }
            })
        }
        select(pager?.currentItem ?: 0)
    }

    private fun select(position: Int) {
        for (i in 0 until childCount) getChildAt(i).alpha = if (i == position) 1f else 0.3f
    }
}
