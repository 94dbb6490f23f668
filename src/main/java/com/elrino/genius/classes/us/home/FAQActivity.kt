/*
 * Shows an FAQ web page in a full-screen WebView and offers a feedback button and a back button
 * through the hooks of BaseBindingActivity. The feedback button builds an email body from the
 * device brand and model and fixed version values. It sends the email through a mailto intent, and
 * a FeedbackDialog appears when no app can take that intent.
 */
package com.elrino.genius.classes.us.home

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.WindowManager
import app.binding.FaqBinding
import resources.ResourceIds
import app.ui.dialog.FeedbackDialog
import app.ui.BaseBindingActivity

/**
 * FAQ Activity - Displays FAQ page with WebView
 *
 * Features:
 * - WebView for displaying FAQ content
 * - Notch/cutout support
 * - Email feedback functionality
 */
class FAQActivity(
    private val layoutId: Int = ResourceIds.faqLayoutId
) : BaseBindingActivity<FaqBinding>() {

    companion object {}

    /**
     * All constructor parameters have defaults, so the framework's no-argument construction falls
     * back to ResourceIds.faqLayoutId.
     */
    override fun getLayoutId(): Int = layoutId

    override fun bindListeners() {
        super.bindListeners()

        binding.btnFeedback.setOnClickListener {
            sendFeedbackEmail(
                body = """
            Phone Brand = ${Build.BRAND}
            Phone Model = ${Build.MODEL}
            App Version = 1062
            App Version Name = 3.5.0
            --------------
            
        """.trimIndent()
            )
        }

        binding.btnBack.setOnClickListener { finish() }
    }


    private fun sendFeedbackEmail(
        recipients: Array<String> = arrayOf("feedback@support.example"),
        subject: String = "AI Genius Feedback",
        body: String
    ) {
        val intent = Intent(Intent.ACTION_SENDTO)
        // ACTION_SENDTO with a mailto URI limits matching apps to email handlers; recipients go in
        // EXTRA_EMAIL rather than the URI.
        intent.data = Uri.parse("mailto:")
        intent.putExtra(Intent.EXTRA_TEXT, body)
        intent.putExtra(Intent.EXTRA_EMAIL, recipients)
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        // resolveActivity returns null when no installed app handles the intent, and starting it
        // anyway would throw ActivityNotFoundException.
        if (intent.resolveActivity(this.packageManager) != null) {
            this.startActivity(intent)
        } else {
            FeedbackDialog().show(supportFragmentManager, "DialogSendFeedBack")
        }
    }

    override fun initWebView() {
        super.initWebView()
        // The cutout mode is applied before the page loads, so content is laid out into the
        // short-edge cutout area from the start.
        setupDisplayCutout()
        binding.webView.loadUrl("https://faq.example/home")
    }


    private fun setupDisplayCutout() {
        window.attributes.layoutInDisplayCutoutMode =
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
}
