package com.elrino.genius.enhance

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import app.adapter.PhotoAdapter
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.R
import com.elrino.genius.App
import com.elrino.genius.classes.india.home.HomeActivity
import com.elrino.genius.classes.main.splash.SDKSplashActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * Drives the app the way a person does: starts the launcher, follows each screen that a screen
 * opens (Robolectric records the start; the driver then creates that screen from the same
 * intent), and taps views by id.
 */
class AppDriver {
    val app: App = ApplicationProvider.getApplicationContext()

    /** Runs the main looper for [rounds] x 100 ms, letting background work (network, IO) go on. */
    fun idle(rounds: Int = 10) {
        repeat(rounds) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    /**
     * The intent of the next screen the app started, or null. A page of another app (a VIEW
     * intent without a component, such as the store page that Home's rating prompt opens) is
     * passed over: the person comes back from it to the app.
     */
    fun nextIntent(): Intent? {
        while (true) {
            val intent = shadowOf(app).nextStartedActivity ?: return null
            if (intent.component == null && intent.action == Intent.ACTION_VIEW) {
                println("other app: $intent")
                continue
            }
            return intent
        }
    }

    /** Every screen started from now until [rounds] of idling have passed. */
    fun drainIntents(rounds: Int = 10): List<Intent> {
        val started = ArrayList<Intent>()
        repeat(rounds) {
            idle(1)
            Thread.sleep(90)
            while (true) started += nextIntent() ?: break
        }
        return started
    }

    /** Creates the screen that [intent] names and takes it to resumed. */
    fun open(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Waits (up to [seconds]) for the app to start a screen, and opens it. The screen must be a
     * [T]; screens started before it of other types (none expected) fail the check.
     */
    inline fun <reified T : Activity> awaitScreen(seconds: Int = 30): T {
        val intent = awaitIntent(seconds)
        assertEquals(T::class.java.name, intent.component!!.className)
        return open(intent) as T
    }

    fun awaitIntent(seconds: Int = 30): Intent {
        var started: Intent? = null
        waitUntil("a screen to be started", seconds) { nextIntent().also { started = it } != null }
        return started!!
    }

    /**
     * Runs the main looper in 100 ms steps, giving background work (network, IO, Glide) as much
     * real time, until [done] holds; fails after [seconds].
     */
    fun waitUntil(what: String, seconds: Int = 30, done: () -> Boolean) {
        repeat(seconds * 10) {
            if (done()) return
            idle(1)
            Thread.sleep(90)
        }
        if (!done()) throw AssertionError("waited $seconds s for $what")
    }

    /** The shown view with [id] under [root], or null. */
    fun shown(root: View, id: Int): View? {
        if (root.id == id && root.isShown) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) shown(root.getChildAt(i), id)?.let { return it }
        return null
    }

    fun shown(activity: Activity, id: Int): View? = shown(activity.window.decorView, id)

    fun tap(activity: Activity, id: Int) {
        val view = shown(activity, id)
        assertNotNull("no shown view ${activity.resources.getResourceEntryName(id)} on ${activity.javaClass.simpleName}", view)
        view!!.performClick()
        idle(2)
    }

    /**
     * From the launcher to Home, as StartTest does: on the language screen the second language is
     * picked and confirmed, onboarding pages go on with Next.
     */
    fun launchToHome(): HomeActivity {
        var activity: Activity = Robolectric.buildActivity(SDKSplashActivity::class.java).setup().get()
        repeat(60) {
            if (activity is HomeActivity) return activity as HomeActivity
            idle(20)
            val next = nextIntent()
            if (next != null) {
                activity = open(next)
            } else {
                val root = activity.window.decorView
                val list = shown(root, R.id.rvLanguage)
                if (list != null) {
                    (list as RecyclerView).findViewHolderForAdapterPosition(1)?.itemView?.performClick()
                    shown(root, R.id.btnDone)?.performClick()
                } else {
                    shown(root, R.id.btnNextOnboarding)?.performClick()
                }
            }
        }
        throw AssertionError("Home was not reached")
    }

    /**
     * The person allows what [activity] asked for in the system's permission dialog (Robolectric
     * records the dialog as a started activity without a component; the answer goes back to the
     * activity as the system would send it).
     */
    fun allowPermissions(activity: Activity) {
        val dialog = awaitIntent()
        assertEquals(null, dialog.component)
        val request = shadowOf(activity).lastRequestedPermission
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED },
        )
        idle(5)
    }

    /**
     * Taps the photo at [path] in the picker's grid ([list]), which selects it; waits (up to 10 s)
     * for the gallery to be listed.
     */
    fun tapPhoto(list: RecyclerView, path: String) {
        var photo: View? = null
        waitUntil("the picker to show $path", 10) {
            list.measure(
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
            )
            list.layout(0, 0, 1080, 1920)
            photo = (0 until list.adapter!!.itemCount).asSequence()
                .map { list.findViewHolderForAdapterPosition(it) }
                .firstOrNull { it is PhotoAdapter.PhotoViewHolder && it.getPicturePath() == path }?.itemView
            photo != null
        }
        photo!!.performClick()
        idle(2)
    }

    /** Home's bottom navigation: the AI tools tab. */
    fun openAiToolsTab(home: HomeActivity) {
        val nav = home.findViewById<BottomNavigationView>(R.id.bottomNavView)
        nav.selectedItemId = R.id.navAiTools
        idle(5)
    }
}
