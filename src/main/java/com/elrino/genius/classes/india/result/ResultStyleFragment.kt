package com.elrino.genius.classes.india.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.R
import com.bumptech.glide.Glide
import settings.AppSettings

/**
 * The result page of INGenerateResultActivity: the generated picture, framed at the ratio the
 * screen was opened with ([INGenerateResultActivity.RATIO_SIZE], a dimension ratio such as
 * "W, 1:1"). A generation that ended with an error code shows, instead of a picture, what went
 * wrong: the server busy (429), the style unavailable (503), or a failed generation, with a retry
 * that opens the screen's regenerate sheet.
 */
class ResultStyleFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_result_style, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments ?: Bundle()
        val image = view.findViewById<ImageView>(R.id.imgResult)
        args.getString(INGenerateResultActivity.RATIO_SIZE)?.let { ratio ->
            (image.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = ratio
        }
        val errorCode = args.get(INGenerateResultActivity.KEY_ERROR_CODE_GENERATE) as Int?
        if (errorCode != null) {
            view.findViewById<TextView>(R.id.tvError).apply {
                visibility = View.VISIBLE
                setText(
                    when (errorCode) {
                        429 -> R.string.generate_error_server_busy
                        503 -> R.string.generate_error_style_unavailable
                        else -> R.string.generate_error
                    }
                )
            }
            view.findViewById<View>(R.id.btnRetry).apply {
                visibility = View.VISIBLE
                setOnClickListener { (activity as? INGenerateResultActivity)?.showRegenerateDialog() }
            }
            return
        }
        val path = AppSettings.getInstance().getResultImageUrl() ?: return
        Glide.with(this).load(path).into(image)
    }

    companion object {
        fun newInstance(args: Bundle): ResultStyleFragment =
            ResultStyleFragment().apply { arguments = args }
    }
}
