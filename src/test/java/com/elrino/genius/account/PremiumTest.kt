package com.elrino.genius.account

import aiserver.AiStubServer
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import app.R
import com.android.billingclient.api.BillingClient
import com.elrino.genius.Screens
import com.elrino.genius.Screens.shown
import com.elrino.genius.TestMediaStore
import com.elrino.genius.TestMediaStore.Companion.pictures
import com.elrino.genius.classes.india.result.InResultVideoUnavailableActivity
import java.io.ByteArrayOutputStream
import java.io.File
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.AppPreferences
import app.navigation.SubscriptionGate
import billing.BillingManager
import com.elrino.genius.classes.main.ui.premium.PremiumActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The premium screen: its features, three plans, and a subscribe that the unpaid store refuses. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PremiumTest {
    private var server: AiStubServer? = null

    @After
    fun tearDown() {
        // the purchase lives in the shared billing state and the store: later tests start unpaid
        BillingManager.getInstance().setPremium(false)
        BillingClient.resetForTest()
        server?.let { Screens.stopServer(it) }
    }

    @Test
    fun threePlansShownAndSubscribeLeavesUserUnpaid() {
        val activity = Robolectric.buildActivity(PremiumActivity::class.java).setup().get()
        val binding = activity.binding

        assertEquals(10, (binding.itemsRecycler as RecyclerView).adapter!!.itemCount)
        val plans = listOf(binding.txtWeekPrice, binding.txtMonthPrice, binding.txtYearPrice).map { (it as TextView).text.toString() }
        assertEquals(
            listOf(
                activity.getString(app.R.string.unlimited_ai_credits),
                activity.getString(app.R.string.one_month),
                activity.getString(app.R.string.best_choice_for_you)
            ),
            plans.map { it.substringBefore('\n') }
        )
        // the store's prices
        assertEquals(listOf("$2.99", "$7.99", "$59.99"), plans.map { it.substringAfter('\n') })
        // a month of the weekly plan (4 x 2.99) and of the yearly plan (59.99 / 12), whole units
        val perMonth = listOf(binding.txtWeekPerMonthPrice, binding.txtYearPerMonthPrice).map { (it as TextView).text.toString() }
        assertEquals(listOf("$12", "$5"), perMonth.map { it.substringBefore('\n') })

        binding.frYear.performClick()
        binding.titleOne.performClick()

        assertFalse(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertFalse(BillingManager.getInstance().isPremium())
        assertFalse(AppPreferences.getInstance().isAppPurchased())
        assertFalse(SubscriptionGate.getInstance().isPremium())
    }

    /**
     * A purchase (the test's own) closes the screen with RESULT_OK and is kept: after the app is
     * opened again from the launcher, the art result saves unmarked, with no reward ad.
     */
    @Test
    fun aPurchaseTurnsTheWatermarkAndTheRewardAdOff() {
        server = Screens.startServer()
        val media = TestMediaStore.install()
        BillingClient.purchaseNextForTest()
        val premium = Robolectric.buildActivity(PremiumActivity::class.java).setup().get()
        premium.binding.titleOne.performClick()
        assertTrue(premium.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(premium).resultCode)
        assertTrue(SubscriptionGate.getInstance().isPremium())
        // a new start of the app: its memory of the purchase is gone, the store's is not
        BillingManager.getInstance().setPremium(false)
        Screens.followToHome()
        assertTrue(SubscriptionGate.getInstance().isPremium())

        val picture = File(Screens.app.cacheDir, "art.png")
        val bytes = ByteArrayOutputStream()
        Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
            .compress(Bitmap.CompressFormat.PNG, 100, bytes)
        picture.writeBytes(bytes.toByteArray())
        val prefs = AppPreferences.getInstance()
        prefs.setCurrentArtpDownFreeTimes(prefs.artpDownFreeTimes)
        val result = Screens.start(
            Intent(Screens.app, InResultVideoUnavailableActivity::class.java).putExtra("AI_PATH_EXTRA", picture.path)
        )
        Screens.idle()
        assertEquals(View.GONE, result.findViewById<View>(R.id.groupWatermark).visibility)
        ShadowLog.clear()
        result.shown(R.id.btnDownload).performClick()
        // saved, the save-success screen opens
        assertTrue(Screens.idleUntil(30) { Screens.nextIntent() != null })
        assertFalse(ShadowLog.getLogsForTag("AdsUtils").any { it.msg.startsWith("show download_reward") })
        val saved = BitmapFactory.decodeFile(media.pictures().values.single().path)
        val pixels = IntArray(saved.width * saved.height).also { saved.getPixels(it, 0, saved.width, 0, 0, saved.width, saved.height) }
        // all blue (up to the JPEG's rounding): no watermark
        assertTrue("no watermark", pixels.all { Color.red(it) < 16 && Color.green(it) < 16 && Color.blue(it) > 239 })
    }
}
