package adapters

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A rounded text chip, the row view of the app's chip lists (categories, keywords, ratios). */
internal fun chipView(context: Context): TextView {
    val density = context.resources.displayMetrics.density
    return TextView(context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        gravity = Gravity.CENTER
        val horizontal = (12 * density).toInt()
        val vertical = (6 * density).toInt()
        setPadding(horizontal, vertical, horizontal, vertical)
        setChipSelected(false)
    }
}

/** Chosen chips are filled with the accent colour; the others are outlined. */
internal fun TextView.setChipSelected(selected: Boolean) {
    val density = resources.displayMetrics.density
    isSelected = selected
    setTextColor(if (selected) Color.WHITE else Color.DKGRAY)
    background = GradientDrawable().apply {
        cornerRadius = 16 * density
        if (selected) {
            setColor(CHIP_ACCENT)
        } else {
            setColor(Color.TRANSPARENT)
            setStroke(density.toInt().coerceAtLeast(1), Color.LTGRAY)
        }
    }
}

private val CHIP_ACCENT = Color.rgb(0x81, 0x70, 0xEA)

/** A holder whose row is one chip. */
internal class ChipHolder(val chip: TextView) : RecyclerView.ViewHolder(chip)
