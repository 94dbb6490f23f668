package bottomsheet

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Shows the result to be saved and a save button, which goes to [listener]. With [setShowAds]
 * true the button says that an ad plays before the save.
 */
class SaveBottomSheetDialog(private val listener: Listener? = null) : BottomSheetDialogFragment() {

    interface Listener {
        fun onSaveClick()
    }

    private var showAds = false
    private var previewBitmap: Bitmap? = null

    fun setShowAds(value: Boolean) {
        showAds = value
    }

    fun setPreviewBitmap(bitmap: Bitmap?) {
        previewBitmap = bitmap
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system, the sheet has lost its listener, ad flag and preview, so it
        // closes; the screen's Save opens a new one.
        if (savedInstanceState != null && listener == null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val density = context.resources.displayMetrics.density
        val pad = (16 * density).toInt()
        val preview = ImageView(context).apply {
            adjustViewBounds = true
            setImageBitmap(previewBitmap)
        }
        val save = Button(context).apply {
            text = if (showAds) "Save (ad)" else "Save"
            setOnClickListener {
                val target = listener
                if (target != null) target.onSaveClick() else dismiss()
            }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            addView(preview, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (240 * density).toInt()))
            addView(save, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }
}
