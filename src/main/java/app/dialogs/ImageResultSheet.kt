/*
 * Shows a bottom sheet with the style name, a blurred preview of the result image and a recreate
 * button. The sheet opens fully expanded and reads the result image from AppSettings. If an image
 * is present, the preview is resized to the given ratio and then loaded. Recreate calls onRecreate
 * only when a network connection is available; otherwise it shows a short error toast and leaves
 * the sheet open.
 */
package app.dialogs

import network.ConnectivityChecker
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import app.binding.PhotoItemBaseBinding
import app.core.AppPreferences
import app.core.loadFileWithBlur
import app.di.ColorRes
import app.di.ResourceIdsSetFour
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.res.StringRes
import settings.AppSettings

class ImageResultSheet(
    private val mContext: Context,
    private val mNameStyle: String,
    private val ratio: String,
    private val onRecreate: () -> Unit
): BottomSheetDialog(mContext, ResourceIdsSetFour.BottomSheetTheme) {

    /**
     * Inflated on first access, which happens at setContentView in onCreate.
     */
    private val binding: PhotoItemBaseBinding by lazy { PhotoItemBaseBinding.inflate(layoutInflater) }

    private fun onRecreateClicked(view: View) {
        // Neither branch dismisses the sheet, so closing it is left to the callback or to the
        // user.
        if (ConnectivityChecker.isConnected(mContext)) {
            onRecreate()
        } else {
            Toast.makeText(mContext, StringRes.errorMessage, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Opens at full height instead of at peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        window?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(mContext, ColorRes.sheetBackground)))
        setCanceledOnTouchOutside(true)
        setContentView(binding.root)

        val resource = AppSettings.getInstance().getResultImageUrl()
        if (resource != null) {
            // ratio is a ConstraintLayout dimension ratio string such as 3:4. Cloning the current
            // constraints means only imgResult's ratio changes. Without an image, ratio goes
            // unused.
            val set = ConstraintSet()
            set.clone(binding.layoutResult)
            set.setDimensionRatio(binding.imgResult.id, ratio)
            set.applyTo(binding.layoutResult)
            binding.imgResult.loadFileWithBlur(resource)
        }

        binding.tvStyleName.text = mNameStyle

        if (AppPreferences.getInstance().isAppPurchased || AppPreferences.getInstance().isUsRegion) {
            // Passing zero for all four sides removes every icon from the recreate label for
            // purchased or US-region users.
            binding.tvRecreate.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }

        binding.btnRecreate.setOnClickListener {
            onRecreateClicked(it)
        }


    }

}
