package com.elrino.genius

import aiserver.AiStubServer
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.R
import com.elrino.genius.classes.india.home.HomeActivity
import com.elrino.genius.classes.main.splash.SDKSplashActivity
import java.util.concurrent.TimeUnit
import app.provider.AdRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import androidx.appcompat.app.AppCompatDelegate
import com.elrino.genius.data.database.AppDatabase
import prefs.SharedPrefsApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private lateinit var server: AiStubServer

    @Before
    fun startServer() {
        server = AiStubServer.start(0)
        System.setProperty("ai.server.url", server.baseUrl())
        // The console's values, as an earlier fetch stored them: the language flow passes its
        // criteria, and the ads are off (no ad network here)
        FirebaseRemoteConfig.SERVER_VALUES["pass_lfo_criteria"] = "true"
        FirebaseRemoteConfig.SERVER_VALUES["enable_all_ads"] = "false"
        AdRemoteConfig.applyDefaults(FirebaseRemoteConfig.getInstance())
    }

    @After
    fun stopServer() {
        System.clearProperty("ai.server.url")
        server.stop()
    }

    private fun idle() {
        repeat(20) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    private fun visible(root: View, id: Int): View? {
        if (root.id == id && root.isShown) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) visible(root.getChildAt(i), id)?.let { return it }
        return null
    }

    /** The user's step on [activity]: pick the second language and confirm, or go to the next page. */
    private fun act(activity: Activity) {
        val root = activity.window.decorView
        visible(root, R.id.rvLanguage)?.let { list ->
            (list as RecyclerView).findViewHolderForAdapterPosition(1)?.itemView?.performClick()
            visible(root, R.id.btnDone)?.performClick()
            return
        }
        visible(root, R.id.btnNextOnboarding)?.performClick()
    }

    /** Starts the launcher and follows the screens it opens; returns their names. */
    private fun follow(): List<String> {
        val app = ApplicationProvider.getApplicationContext<App>()
        val screens = ArrayList<String>()
        var activity: Activity = Robolectric.buildActivity(SDKSplashActivity::class.java).setup().get()
        screens += activity.javaClass.simpleName
        println("screen: " + activity.javaClass.name)
        repeat(60) {
            if (activity is HomeActivity) return screens
            idle()
            val next: Intent? = shadowOf(app).nextStartedActivity
            if (next != null) {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(next.component!!.className) as Class<Activity>
                activity = Robolectric.buildActivity(type, next).setup().get()
                screens += type.simpleName
                println("screen: " + type.name)
            } else {
                act(activity)
            }
        }
        return screens
    }

    /**
     * First open: splash, the language screen (French picked), onboarding, Home, with the style
     * catalogue loaded from the server into the database; the next open goes from the splash
     * straight to Home in French.
     */
    @Test
    fun firstOpenThenNextOpen() {
        val app = ApplicationProvider.getApplicationContext<App>()
        assertSame(app, App.shared)
        assertEquals(
            listOf("SDKSplashActivity", "VslTemplate4Language14Activity", "VslTemplate4OnboardingActivity", "HomeActivity"),
            follow()
        )
        assertEquals("fr", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        val categories = runBlocking { AppDatabase.getInstance(app).categoryDao().observeCategories().first() }
        assertTrue(categories.isNotEmpty())

        assertEquals(listOf("SDKSplashActivity", "HomeActivity"), follow())
        assertEquals("fr", SharedPrefsApi(app).getString("LanguageAppCode"))
    }
}
