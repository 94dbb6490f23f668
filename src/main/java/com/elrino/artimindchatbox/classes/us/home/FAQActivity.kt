/*
 * Shows a help page in a WebView and lets the user send feedback by email or go back. The feedback
 * button builds a mailto intent whose body starts with device details, and a FeedbackDialog is
 * shown instead when no app can handle that intent.
 */
package com.elrino.artimindchatbox.classes.us.home

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.WindowManager
import base.BaseActivity
import databinding.FaqActivityBinding
import dialog.FeedbackDialog
import app.R

class FAQActivity(
    override val layoutId: Int = R.layout.faq_activity,
) : BaseActivity<FaqActivityBinding>() {

    private fun sendFeedbackEmail(
        emails: Array<String> = arrayOf(GENIUS_EMAIL),
        subject: String = "AI Genius Feedback",
        text: String,
    ) {
        // ACTION_SENDTO with a bare mailto: URI limits the handlers to email apps, and the
        // recipients come from the EXTRA_EMAIL array.
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, emails)
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, text)
        }
        // Checking resolution first means startActivity is not called when no email client can
        // take the intent.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        } else {
            FeedbackDialog().show(
                supportFragmentManager,
                "DialogSendFeedBack"
            )
        }
    }

    /**
     * Rebuilt on each read; trimIndent drops the blank first and last lines, which leaves one
     * empty line after the dashes, so the message text ends with a newline.
     */
    private val deviceInfo: String
        get() = """
            Phone Brand = ${Build.BRAND}
            Phone Model = ${Build.MODEL}
            App Version = 1042
            App Version Name = 3.0.1
            --------------

        """.trimIndent()

    private fun setShortEdgesCutout() {
        window.attributes.layoutInDisplayCutoutMode =
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }

    override fun setupViews() {
        super.setupViews()
        setShortEdgesCutout()
        binding.webView.loadUrl("https://help.example/home")
    }

    override fun setupListeners() {
        super.setupListeners()
        binding.btnSendFeedback.setOnClickListener {
            sendFeedbackEmail(
                text = deviceInfo
            )
        }
        binding.btnBack.setOnClickListener {
            finish()
        }
    }

    companion object {
        private const val GENIUS_EMAIL = "support@mail.example"
    }
}
