/*
 * Builds and updates views of an advanced-settings screen through an AdvancedSettingsBinding: two
 * style preview cards, their selected state, a count label, and a seek bar thumb drawn from a
 * number. The thumb path needs inflateRootView to run first, because renderNumberDrawable draws
 * into the one view it stores. The other methods keep no state and write straight to the views
 * they are passed.
 */
package app.aisettings

import aimodel.AiModelInfo
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import app.binding.AdvancedSettingsBinding
import androidx.appcompat.content.res.AppCompatResources
import javax.inject.Inject
import app.di.DrawableRes
import app.resources.LayoutRes
import app.di.ResourceIdsSetOne
import com.facebook.drawee.drawable.ScalingUtils
import spans.SpanHelper

/** Handles static UI bindings (model previews, icons, counters) */
class AiModelPreviewBinder @Inject constructor() {

    /**
     * Writes the number into the stored layout, measures it at its natural size, lays it out as a
     * square whose side is the measured height, and draws it into a bitmap of that size. Each call
     * reuses and overwrites the same view, and the result is null while that view is unset.
     */
    fun renderNumberDrawable(number: Int, resources: Resources): BitmapDrawable? {
        val root = rootView ?: return null

        root.findViewById<TextView>(ResourceIdsSetOne.txtThumbValue)
            .text = number.toString()

        root.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )

        // The measured height must be above zero, since createBitmap rejects zero sizes.
        val bitmap = Bitmap.createBitmap(
            root.measuredHeight,
            root.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)

        // Layout gives the view and its children the positions and sizes that draw relies on.
        root.layout(
            0,
            0,
            root.measuredHeight,
            root.measuredHeight
        )
        root.draw(canvas)

        return BitmapDrawable(resources, bitmap)
    }

    /**
     * Shared layout for the thumb drawing; it stays null until inflateRootView runs.
     */
    private var rootView: View? = null

    fun inflateRootView(layoutInflater: LayoutInflater) {
        rootView = layoutInflater.inflate(LayoutRes.layoutSeekBarThumb, null, false)
    }

    /**
     * The tag is set only while setText runs, so a listener called synchronously by setText can
     * tell this programmatic change apart; it is null again afterwards.
     */
    fun setTaggedText(editText: EditText, text: SpannableString, tag: String) {
        editText.tag = tag
        editText.setText(text)
        editText.tag = null
    }

    fun setToggleIcon(imageView: ImageView, visible: Boolean) {
        if (visible) {
            imageView.setImageResource(DrawableRes.icToggleOn)
        } else {
            imageView.setImageResource(DrawableRes.icToggleOff)
        }
    }

    /**
     * Sets a placeholder on each of the two Fresco drawee hierarchies, shown center-cropped until
     * that preview image is loaded.
     */
    fun applyPlaceholders(binding: AdvancedSettingsBinding) {
        val ah = binding.imgAlleDor.hierarchy
        ah.setPlaceholderImage(
            AppCompatResources.getDrawable(binding.root.context, DrawableRes.placeholderAlleDor),
            ScalingUtils.ScaleType.CENTER_CROP
        )
        binding.imgRealistic.hierarchy
            .setPlaceholderImage(
                AppCompatResources.getDrawable(binding.root.context, DrawableRes.placeholderRealistic),
                ScalingUtils.ScaleType.CENTER_CROP
            )
    }

    fun showInfo(binding: AdvancedSettingsBinding, view: View, infoType: String) {
        binding.infoView.visibility = View.VISIBLE
        binding.infoView.show(view, infoType)
    }

    fun bindModelPreviews(
        binding: AdvancedSettingsBinding,
        aiModels: List<AiModelInfo>,
        modelArtName: String,
        modelRealisticName: String,
    ) {
        // With no models, both preview cards and the model label are hidden; the non-empty path
        // does not set their visibility back.
        if (aiModels.isEmpty()) {
            binding.rlRealistic.visibility = View.GONE
            binding.rlAlleDor.visibility = View.GONE
            binding.txtModel.visibility = View.GONE
            return
        }

        // Only the model's name is trimmed, and the match ignores case, so a model named "
        // Realistic " matches "realistic". With no match, the card keeps whatever image and name
        // it had.
        val artModel = aiModels.firstOrNull {
            it.getName().trim().equals(modelArtName, true)
        }
        artModel?.let {
            binding.imgAlleDor.setImageURI(Uri.parse(it.getImageUrl()))
            binding.txtAlleDorName.text = it.getName()
        }

        val realisticModel = aiModels.firstOrNull {
            it.getName().trim().equals(modelRealisticName, true)
        }
        realisticModel?.let {
            binding.imgRealistic.setImageURI(Uri.parse(it.getImageUrl()))
            binding.txtRealisticName.text = it.getName()
        }
    }

    /**
     * Exactly one card gets the selected background and tick; resource id 0 clears the other
     * card's background.
     */
    fun updateStyleSelection(binding: AdvancedSettingsBinding, artSelected: Boolean) {
        if (artSelected) {
            binding.rlAlleDor.setBackgroundResource(DrawableRes.bgStyleSelected)
            binding.imgTickAlleDor.visibility = View.VISIBLE
            binding.rlRealistic.setBackgroundResource(0)
            binding.imgTickRealistic.visibility = View.GONE
        } else {
            binding.rlRealistic.setBackgroundResource(DrawableRes.bgStyleSelected)
            binding.imgTickRealistic.visibility = View.VISIBLE
            binding.rlAlleDor.setBackgroundResource(0)
            binding.imgTickAlleDor.visibility = View.GONE
        }
    }

    fun showCountWarning(binding: AdvancedSettingsBinding, count: Int, maxAllowed: Int) {
        // The warning starts strictly above the limit: with a limit of 4, a count of 4 shows
        // plainly and 5 shows in red bold.
        if (count > maxAllowed) {
            val countText = count.toString()
            val textCountWarningStyle =
                SpanHelper.highlight(countText, Color.RED, 0, countText.length)
            textCountWarningStyle.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                countText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            binding.txtCount.text = textCountWarningStyle
        } else {
            binding.txtCount.text = count.toString()
        }
    }

    fun setSeekBarThumb(seekBar: SeekBar, count: Int, resources: Resources): Unit {
        // Gets null, and so no thumb drawable, if inflateRootView has not run.
        seekBar.thumb = renderNumberDrawable(count, resources)
    }
}
