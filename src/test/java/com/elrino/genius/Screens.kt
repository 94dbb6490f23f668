package com.elrino.genius

import aiserver.AiStubServer
import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.R
import app.provider.AdRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.elrino.genius.classes.india.home.HomeActivity
import com.elrino.genius.classes.main.splash.SDKSplashActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.util.concurrent.TimeUnit

/** Helpers for tests that follow the program from screen to screen the way it navigates. */
object Screens {
    val app: App get() = ApplicationProvider.getApplicationContext()

    /**
     * Starts the stand-in AI server and points the app at it, with the console's values as an
     * earlier fetch stored them: the language flow passes its criteria, and the ads are off (there
     * is no ad network here), and the test's own console [values].
     */
    fun startServer(vararg values: Pair<String, String>): AiStubServer {
        val server = AiStubServer.start(0)
        System.setProperty("ai.server.url", server.baseUrl())
        FirebaseRemoteConfig.SERVER_VALUES["pass_lfo_criteria"] = "true"
        FirebaseRemoteConfig.SERVER_VALUES["enable_all_ads"] = "false"
        FirebaseRemoteConfig.SERVER_VALUES.putAll(values)
        AdRemoteConfig.applyDefaults(FirebaseRemoteConfig.getInstance())
        online()
        return server
    }

    /** The device's active network is Wi-Fi that reaches the internet, as Android reports it. */
    fun online() {
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    fun stopServer(server: AiStubServer) {
        System.clearProperty("ai.server.url")
        server.stop()
    }

    /** Runs the main looper for about [rounds] x 100 ms, letting background work post back. */
    fun idle(rounds: Int = 20) {
        repeat(rounds) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    /** Idles until [done] holds or about [seconds] pass. */
    fun idleUntil(seconds: Int = 20, done: () -> Boolean): Boolean {
        repeat(seconds * 5) {
            if (done()) return true
            idle(2)
        }
        return done()
    }

    /** The shown view with [id] under [root], depth first. */
    fun visible(root: View, id: Int): View? {
        if (root.id == id && root.isShown) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) visible(root.getChildAt(i), id)?.let { return it }
        return null
    }

    /** The list's item at [position], scrolled to and laid out on a 1080 x 1920 screen. */
    fun RecyclerView.holder(position: Int): RecyclerView.ViewHolder {
        scrollToPosition(position)
        measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
        )
        layout(0, 0, 1080, 1920)
        return findViewHolderForAdapterPosition(position) ?: error("no item $position of ${adapter?.itemCount}")
    }

    fun Activity.shown(id: Int): View =
        visible(window.decorView, id) ?: throw AssertionError("no visible view ${resources.getResourceEntryName(id)} on ${javaClass.simpleName}")

    /** The intent of the next activity started, or null. */
    fun nextIntent(): Intent? = shadowOf(app).nextStartedActivity

    /** Creates, starts and resumes the activity that [intent] names, as the system would. */
    fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        println("screen: " + type.name)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The user's step on the start screens: pick the second language and confirm, or go on. */
    fun firstOpenStep(activity: Activity) {
        val root = activity.window.decorView
        visible(root, R.id.rvLanguage)?.let { list ->
            (list as RecyclerView).findViewHolderForAdapterPosition(1)?.itemView?.performClick()
            visible(root, R.id.btnDone)?.performClick()
            return
        }
        visible(root, R.id.btnNextOnboarding)?.performClick()
    }

    /** Starts the launcher and follows the screens it opens up to Home; returns them in order. */
    fun followToHome(): List<Activity> {
        val screens = arrayListOf(start(Intent(app, SDKSplashActivity::class.java)))
        repeat(60) {
            val activity = screens.last()
            if (activity is HomeActivity) return screens
            idle()
            val next = nextIntent()
            if (next != null) screens += start(next) else firstOpenStep(activity)
        }
        return screens
    }

    /** Idles until an activity is started and returns its intent; fails after [seconds]. */
    fun awaitIntent(seconds: Int = 20, expected: String = "a screen"): Intent {
        var intent: Intent? = null
        idleUntil(seconds) { intent = nextIntent(); intent != null }
        return intent ?: throw AssertionError("nothing started (expected $expected)")
    }

    /** Idles until an activity is started, checks that it is a [T] and starts it. */
    inline fun <reified T : Activity> next(seconds: Int = 20): T {
        val intent = awaitIntent(seconds, T::class.java.simpleName)
        assertEquals(T::class.java.name, intent.component?.className ?: intent.toString())
        return start(intent) as T
    }
}
