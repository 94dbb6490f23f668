/*
 * Gives each list item half the item spacing on every side, so two neighbours end up a full
 * spacing apart, then sets the outer side of the first and last items to the edge spacing.
 */
package adapters

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for a list of chips: [itemSpacingDp] between items and [edgeSpacingDp] at the list's
 * edges, in dp.
 */
class SpacingItemDecoration(context: Context, edgeSpacingDp: Int, itemSpacingDp: Int) : RecyclerView.ItemDecoration() {

    private val density = context.resources.displayMetrics.density
    private val edge = (edgeSpacingDp * density).toInt()
    /**
     * E.g. 8 dp at density 2 gives 8 px per side, so 16 px between two items.
     */
    private val half = (itemSpacingDp * density / 2).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.set(half, half, half, half)
        if (position == 0) outRect.left = edge
        // With a single item the position is both 0 and last, so it gets the edge spacing on both
        // sides.
        if (position == last) outRect.right = edge
    }
}
