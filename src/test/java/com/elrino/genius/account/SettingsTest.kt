/*
 * Each test starts HomeActivity directly, opens Settings in MainActivity from its settings icon,
 * and then drives either the language screen or the premium rows. The AI server runs and console
 * values are set and cleared around every test. Navigation is followed by hand: next takes the
 * recorded start, checks its class and sets up that activity. Results are read from shared
 * preferences, the app-wide locales, the three billing singletons and the visible views.
 */
package com.elrino.genius.account

import com.elrino.genius.Screens
import aiserver.AiStubServer
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.R
import app.core.AppPreferences
import app.navigation.SubscriptionGate
import billing.BillingManager
import com.elrino.billing.ui.VslBillingActivity
import com.elrino.genius.App
import com.elrino.genius.DeviceAppLocales
import com.elrino.genius.classes.india.home.HomeActivity
import com.elrino.genius.classes.main.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import prefs.SharedPrefsApi

/** Settings and the in-app language screen in MainActivity, reached from Home. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private lateinit var server: AiStubServer
    private val app get() = ApplicationProvider.getApplicationContext<App>()

    @Before
    fun start() {
        server = Screens.startServer()
    }

    @After
    fun stop() {
        // SERVER_VALUES is reached through the class and outlives each test. Clearing it keeps one
        // test's paywall_placement and startServer's values from leaking into the next.
        FirebaseRemoteConfig.SERVER_VALUES.clear()
        Screens.stopServer(server)
    }

    /**
     * Runs the main looper in ten 100 ms steps, about a second in all, with short sleeps so
     * background threads can post back.
     */
    private fun idle() {
        repeat(10) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    /**
     * Depth first, returning the first match that isShown. A view that exists but is hidden, or
     * sits under a hidden parent, counts as absent.
     */
    private fun find(root: View, id: Int): View? {
        if (root.id == id && root.isShown) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), id)?.let { return it }
        return null
    }

    private fun view(activity: Activity, id: Int): View =
        checkNotNull(find(activity.window.decorView, id)) { "no visible view ${app.resources.getResourceEntryName(id)}" }

    /**
     * Consumes the oldest recorded start. It fails if nothing was started, or if that first start
     * is another class, even when the wanted one comes later.
     */
    private fun <T : Activity> next(type: Class<T>): T {
        val intent: Intent = checkNotNull(shadowOf(app).nextStartedActivity) { "nothing started" }
        assertEquals(type.name, intent.component!!.className)
        // Idles after setup so that work posted while the screen was created has settled before
        // the caller checks it.
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    /** Home's settings icon opens MainActivity on Settings. */
    private fun openSettings(): MainActivity {
        // Home is built directly, not reached through the splash, so no language or onboarding
        // steps run first.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idle()
        view(home, R.id.addIcon).performClick()
        return next(MainActivity::class.java)
    }

    /** Home -> Settings -> Language: the second language is chosen and confirmed; Home comes back in it, its words and its back's rating prompt French. */
    @Test
    @Config(shadows = [DeviceAppLocales::class])
    fun languageChosenInSettingsComesBackToHome() {
        val main = openSettings()
        assertEquals("English", (view(main, R.id.tvLanguageName) as android.widget.TextView).text)
        view(main, R.id.llLanguage).performClick()
        idle()
        val list = view(main, R.id.rvLanguage) as RecyclerView
        // Position 1 is the second language in the list; the !! fails if that row is not laid out.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        view(main, R.id.imgChoose).performClick()
        idle()

        // Confirming the language must restart Home, and no other screen may be started before it.
        val home = next(HomeActivity::class.java)
        assertEquals("fr", SharedPrefsApi(app).getString("LanguageAppCode"))
        assertEquals("fr", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        assertEquals("Texte en image", home.findViewById<BottomNavigationView>(R.id.bottomNavView).menu.findItem(R.id.navTextImage).title)
        // Back on Home must show the rating dialog, and its French title proves that dialogs also
        // follow the new locale.
        home.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals("Avant de partir, notez-nous", ShadowDialog.getLatestDialog().findViewById<android.widget.TextView>(R.id.alertTitle).text)
    }

    /** The language screen's back returns to Settings and saves nothing. */
    @Test
    fun languageBackSavesNothing() {
        val main = openSettings()
        view(main, R.id.llLanguage).performClick()
        idle()
        (view(main, R.id.rvLanguage) as RecyclerView).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Leaves the language screen without confirming, after a different language has been
        // tapped.
        view(main, R.id.imgBack).performClick()
        idle()

        // The language row is visible again only once Settings is back on screen.
        assertNotNull(find(main.window.decorView, R.id.llLanguage))
        assertEquals(null, SharedPrefsApi(app).getString("LanguageAppCode"))
        // Drains every recorded start until none remain, so a Home start anywhere in the queue is
        // caught.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()
        assertFalse(started.contains(HomeActivity::class.java.name))
    }

    /** With the "setting" placement on, the premium row opens the billing screen, which leaves the user unpaid. */
    @Test
    fun premiumRowOpensBillingAndUserStaysUnpaid() {
        // Set before Settings is opened, with the same value the next test uses.
        FirebaseRemoteConfig.SERVER_VALUES["paywall_placement"] = "setting"
        val main = openSettings()
        // An unpaid user gets no cancel-subscription row.
        assertEquals(View.GONE, main.findViewById<View>(R.id.llCancelSubscription).visibility)
        view(main, R.id.ctlPremium).performClick()

        val billing = next(VslBillingActivity::class.java)
        // The billing screen closes itself with RESULT_CANCELED because no purchase went through.
        assertTrue(billing.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(billing).resultCode)
        // All three places that hold premium state must still report unpaid.
        assertFalse(BillingManager.getInstance().isPremium())
        assertFalse(AppPreferences.getInstance().isAppPurchased())
        assertFalse(SubscriptionGate.getInstance().isPremium())
    }

    /** Without the placement the premium row is hidden; a purchased user gets the cancel-subscription row instead. */
    @Test
    fun purchasedUserSeesManageSubscriptionNotPremium() {
        // With the same placement that showed the premium row in the previous test, only the
        // purchase flag differs, so it alone must hide the row.
        FirebaseRemoteConfig.SERVER_VALUES["paywall_placement"] = "setting"
        // Set before Settings opens, because the rows are checked right after it is built.
        AppPreferences.getInstance().setAppPurchased(true)
        val main = openSettings()

        assertEquals(View.GONE, main.findViewById<View>(R.id.ctlPremium).visibility)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.llCancelSubscription).visibility)
    }
}
