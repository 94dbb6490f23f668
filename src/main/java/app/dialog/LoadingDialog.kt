package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import app.databinding.DialogLoadingBinding
import app.synevan.bitmap.WindowUtil
import app.theme.StringRes
import app.theme.ThemeRes
import com.airbnb.lottie.LottieDrawable

/**
 * The default text is read from the given context when the dialog is constructed.
 */
class LoadingDialog(
    context: Context, private val content: String = context.getString(
        StringRes.loading
    )
) : Dialog(context, ThemeRes.LoadingDialog) {

    private lateinit var binding: DialogLoadingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogLoadingBinding.inflate(layoutInflater)
        // Back press cannot dismiss it, so the caller must call dismiss.
        setCancelable(false)
        setContentView(binding.root)
        binding.tvMessage.text = content
        startLoading()

    }

    private fun startLoading() {
        // Repeats without end, and nothing in this class stops it.
        binding.animationView.repeatCount = LottieDrawable.INFINITE
        binding.animationView.playAnimation()
    }

    override fun onStart() {
        super.onStart()
        window?.apply {
            WindowUtil.disableLayoutLimits(this)
            WindowUtil.hideSystemBars(this)
        }
    }
}
