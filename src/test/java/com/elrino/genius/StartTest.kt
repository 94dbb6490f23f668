package com.elrino.genius

import aiserver.AiStubServer
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import app.R
import com.elrino.genius.data.database.AppDatabase
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import prefs.SharedPrefsApi

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private lateinit var server: AiStubServer

    @Before
    fun startServer() {
        server = Screens.startServer()
    }

    @After
    fun stopServer() = Screens.stopServer(server)

    private fun follow(): List<String> = Screens.followToHome().also { home = it.last() }.map { it.javaClass.simpleName }
    private lateinit var home: android.app.Activity
    private fun textToImageTab() = home.findViewById<BottomNavigationView>(app.R.id.bottomNavView).menu.findItem(app.R.id.navTextImage).title

    /**
     * First open: splash, the language screen (French picked), onboarding (with its own words),
     * Home in French, with the style catalogue loaded from the server into the database; the next
     * open goes from the splash straight to Home in French.
     */
    @Test
    @Config(shadows = [DeviceAppLocales::class])
    fun firstOpenThenNextOpen() {
        val app = Screens.app
        assertSame(app, App.shared)
        val screens = Screens.followToHome().also { home = it.last() }
        assertEquals(
            listOf("SDKSplashActivity", "VslTemplate4Language14Activity", "VslTemplate4OnboardingActivity", "HomeActivity"),
            screens.map { it.javaClass.simpleName }
        )
        // the console gives the onboarding pages no words: they keep their own
        val onboarding = screens[2]
        assertEquals(onboarding.getString(R.string.onboarding_title), onboarding.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("fr", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        assertEquals("Texte en image", textToImageTab())
        val categories = runBlocking { AppDatabase.getInstance(app).categoryDao().observeCategories().first() }
        assertTrue(categories.isNotEmpty())

        assertEquals(listOf("SDKSplashActivity", "HomeActivity"), follow())
        assertEquals("fr", SharedPrefsApi(app).getString("LanguageAppCode"))
        assertEquals("Texte en image", textToImageTab())
    }

    /** After a low-memory callback the app's scope, where the splash and resume work run, still runs what it is given. */
    @Test
    fun lowMemoryLeavesTheAppScopeRunning() {
        Screens.app.onLowMemory()
        val ran = CountDownLatch(1)
        App.scope.launch { ran.countDown() }
        assertTrue(ran.await(5, TimeUnit.SECONDS))
    }
}
