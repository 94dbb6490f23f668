package banner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.di.DrawableRes
import com.bumptech.glide.Glide
import com.main.coreai.model.StyleModel

/**
 * One page of the home style banner: the style's picture, filling the page. A tap hands the style
 * to the click listener. The listener is not saved, so a page rebuilt by the system after process
 * death only shows the picture until StyleController sets it again.
 */
class BannerItem : Fragment() {

    private var onStyleClick: ((StyleModel) -> Unit)? = null

    private val style: StyleModel?
        get() = arguments?.getParcelable(ARG_STYLE)

    fun setOnStyleClick(listener: (StyleModel) -> Unit) {
        onStyleClick = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val image = ImageView(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        val model = style ?: return image
        image.contentDescription = model.name
        // The banner picture is the style's input "key" (as the art view model builds banner
        // styles), the art placeholder until it loads; a style without one shows nothing.
        model.inputs?.get("key")?.let { url ->
            Glide.with(this).load(url).placeholder(DrawableRes.placeholderAlleDor).into(image)
        }
        image.setOnClickListener { onStyleClick?.invoke(model) }
        return image
    }

    companion object {
        private const val ARG_STYLE = "ARG_STYLE"

        fun create(style: StyleModel): BannerItem = BannerItem().apply {
            arguments = bundleOf(ARG_STYLE to style)
        }
    }
}
