package app.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import app.R
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide

/**
 * Preview of an art style: its sample picture before and after the style, and a button that
 * applies the style. Premium styles say so on the button.
 */
class PreviewStyleDialogFragment : DialogFragment() {

    private var onConfirm: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val context = requireContext()
        val density = resources.displayMetrics.density
        val side = (140 * density).toInt()
        val gap = (8 * density).toInt()
        val images = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            setPadding(gap, gap, gap, gap)
            listOf(args.getString(KEY_BEFORE), args.getString(KEY_AFTER)).forEach { url ->
                val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
                addView(image, LinearLayout.LayoutParams(side, side).apply { marginEnd = gap })
                if (!url.isNullOrEmpty()) Glide.with(this@PreviewStyleDialogFragment).load(url).into(image)
            }
        }
        val action = getString(if (args.getBoolean(KEY_PREMIUM)) R.string.style_preview_try_premium else R.string.style_preview_try)
        return AlertDialog.Builder(context)
            .setTitle(args.getString(KEY_NAME).orEmpty())
            .setView(images)
            .setPositiveButton(action) { _, _ -> onConfirm?.invoke() }
            .setNegativeButton(R.string.tools_close, null)
            .create()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The confirm action is not kept across re-creation; a re-created preview closes itself.
        if (savedInstanceState != null && onConfirm == null) dismissAllowingStateLoss()
    }

    companion object {
        private const val KEY_NAME = "style_name"
        private const val KEY_BEFORE = "thumbnail_before"
        private const val KEY_AFTER = "thumbnail_after"
        private const val KEY_PREMIUM = "is_premium"

        fun newInstance(
            styleName: String?,
            thumbnailBefore: String?,
            thumbnailAfter: String?,
            isPremium: Boolean,
            onConfirm: () -> Unit,
        ): PreviewStyleDialogFragment = PreviewStyleDialogFragment().apply {
            arguments = bundleOf(
                KEY_NAME to styleName,
                KEY_BEFORE to thumbnailBefore,
                KEY_AFTER to thumbnailAfter,
                KEY_PREMIUM to isPremium,
            )
            this.onConfirm = onConfirm
        }
    }
}
