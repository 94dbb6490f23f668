/*
 * Drives FAQActivity under Robolectric in two cases that differ only in whether the package
 * manager can resolve a mailto SENDTO intent. With a mail app registered, Feedback must start a
 * mail to one support address whose body carries device details. With none, nothing starts and the
 * FeedbackDialog fragment appears under its tag instead.
 */
package com.elrino.genius.account

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.test.core.app.ApplicationProvider
import app.ui.dialog.FeedbackDialog
import com.elrino.genius.App
import com.elrino.genius.classes.us.home.FAQActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** FAQ: its page in the web view; Feedback writes a mail, or offers the feedback dialog when no mail app exists. */
@RunWith(RobolectricTestRunner::class)
class FaqTest {
    private val app get() = ApplicationProvider.getApplicationContext<App>()

    @Test
    fun faqLoadsPageAndFeedbackBuildsMail() {
        val mailApp = ComponentName("mail.example", "mail.example.Compose")
        // Registering the component alone would not resolve SENDTO. The filter with the DEFAULT
        // category and the mailto scheme is what lets the implicit intent match.
        shadowOf(app.packageManager).addActivityIfNotPresent(mailApp)
        shadowOf(app.packageManager).addIntentFilterForActivity(
            mailApp, IntentFilter(Intent.ACTION_SENDTO).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("mailto") })
        val activity = Robolectric.buildActivity(FAQActivity::class.java).setup().get()
        assertEquals("https://faq.example/home", shadowOf(activity.binding.webView).lastLoadedUrl)

        activity.binding.btnFeedback.performClick()
        val mail = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:", mail.data.toString())
        assertEquals("feedback@support.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        // Only the presence of the phone-model line is checked, since the device values differ
        // between environments.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Phone Model ="))
    }

    @Test
    fun feedbackWithoutMailAppShowsDialog() {
        val activity = Robolectric.buildActivity(FAQActivity::class.java).setup().get()
        activity.binding.btnFeedback.performClick()
        // The dialog is added through a fragment transaction, which runs on the main looper, so
        // the looper is drained before the tag lookup.
        ShadowLooper.idleMainLooper()

        // Null means no activity of any kind was started, not just no mail app.
        assertEquals(null, shadowOf(app).nextStartedActivity)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("DialogSendFeedBack") is FeedbackDialog)
    }
}
