/*
 * Shows a dialog that cannot be cancelled, with a looping Lottie animation and a message that
 * defaults to the app's loading string. onCreate inflates the binding, writes the stored text and
 * starts the animation. setMessage keeps the new text so that it takes effect at creation, or at
 * once if the dialog already exists.
 */
package loading

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import app.binding.DialogLoadingBinding
import app.synevan.bitmap.WindowUtil
import app.res.StringRes
import app.theme.ThemeRes
import com.airbnb.lottie.LottieDrawable

class LoadingDialog(
    context: Context, private var content: String = context.getString(
        StringRes.loading
    )
) : Dialog(context, ThemeRes.LoadingDialog) {

    private lateinit var binding: DialogLoadingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogLoadingBinding.inflate(layoutInflater)
        setCancelable(false)
        setContentView(binding.root)
        binding.tvMessage.text = content
        startLoading()

    }

    /** Replaces the text, also while the dialog shows (RemoveObjectActivity reuses one dialog). */
    fun setMessage(message: String) {
        content = message
        // Before onCreate the binding is not initialized, so only the stored content changes and
        // onCreate applies it later.
        if (::binding.isInitialized) binding.tvMessage.text = message
    }

    private fun startLoading() {
        // An infinite repeat keeps the animation playing until the dialog is dismissed.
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
