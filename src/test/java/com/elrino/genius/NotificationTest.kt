/*
 * Drives the reminder and push paths from the app's own entry points under Robolectric. Each test
 * starts an AiStubServer, points ai.server.url at it, fills FirebaseRemoteConfig.SERVER_VALUES
 * with a plan of three texts for every weekday, and locks the keyguard. The daily-alarm tests
 * first walk the splash and onboarding to Home with startToHome, find the scheduled alarm with
 * alarmOf, fire it, and wait for the posted notification or the started card. The consent and push
 * tests skip Home and send a broadcast or start the messaging service directly. @After removes the
 * plan entry, the URL property and the server.
 */
package com.elrino.genius

import aiserver.AiStubServer
import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.R
import app.provider.AdRemoteConfig
import com.elrino.genius.TestMediaStore.Companion.addPhoto
import com.elrino.genius.classes.india.generate.INGeneratePhotoActivity
import com.elrino.genius.classes.india.home.HomeActivity
import com.elrino.genius.classes.india.loading.INGenerateLoadingActivity
import com.elrino.genius.classes.india.result.InResultVideoUnavailableActivity
import com.elrino.genius.classes.india.selectphoto.INAIGeneratorSelectionActivity
import com.elrino.genius.classes.main.splash.SDKSplashActivity
import com.elrino.genius.notification.lockscreen.LockscreenWidgetActivity
import com.elrino.genius.notification.receiver.AlarmReceiver
import com.elrino.genius.notification.receiver.CmpAlarmReceiver
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.time.DayOfWeek
import java.util.Calendar
import java.util.concurrent.TimeUnit
import notification.NotificationStore
import notification2.NotificationScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import reminder.defaultTriggerTimes
import settings.AppSettings

/** The reminder alarms, their receivers, the lock-screen card and push messages, from the program's start. */
@RunWith(RobolectricTestRunner::class)
class NotificationTest {
    private lateinit var server: AiStubServer
    /**
     * Read on every use, like the manager shadows below, so each access looks up the current
     * application's services.
     */
    private val app: App get() = ApplicationProvider.getApplicationContext()
    private val alarms get() = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @Before
    fun startServer() {
        server = AiStubServer.start(0)
        // Port 0 is passed to start, and the URL actually in use is read back from baseUrl.
        System.setProperty("ai.server.url", server.baseUrl())
        FirebaseRemoteConfig.SERVER_VALUES["pass_lfo_criteria"] = "true"
        FirebaseRemoteConfig.SERVER_VALUES["enable_all_ads"] = "false"
        // The console's daily plan: every day, one text per trigger time
        FirebaseRemoteConfig.SERVER_VALUES["notification_style_data"] = DayOfWeek.values().joinToString(",", "[", "]") { day ->
            """{"dayOfWeek":"$day","content":[""" + (1..3).joinToString(",") {
                """{"time":{"hour":9},"reminder":{"title":"Reminder $it","description":"Try it"},"notification":"Idea $it:"}"""
            } + "]}"
        }
        AdRemoteConfig.applyDefaults(FirebaseRemoteConfig.getInstance())
        // The scheduler keeps the context of the process it started in: drop the last test's
        NotificationScheduler::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // The cards show over a locked screen
        shadowOf(app.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).setKeyguardLocked(true)
    }

    @After
    fun stopServer() {
        FirebaseRemoteConfig.SERVER_VALUES.remove("notification_style_data")
        System.clearProperty("ai.server.url")
        server.stop()
    }

    /**
     * Each round advances the main looper's clock by 100 ms and runs whatever is due, then sleeps
     * 10 ms so work on other threads can post back. The default of 20 rounds covers 2 s of looper
     * time.
     */
    private fun idle(rounds: Int = 20) {
        repeat(rounds) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    private fun visible(root: View, id: Int): View? {
        // Depth-first. A view matches only if it has the id and isShown, so a hidden view with the
        // same id is passed over and the search continues through its siblings.
        if (root.id == id && root.isShown) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) visible(root.getChildAt(i), id)?.let { return it }
        return null
    }

    /** Starts the launcher and takes the user's steps (second language, Next) until Home has loaded its styles. */
    private fun startToHome() {
        // Up to 60 steps. After each idle, a newly started activity becomes the current one.
        // Otherwise the current screen is advanced by a tap: the language list's second item then
        // Done, or onboarding's Next.
        var activity: Activity = Robolectric.buildActivity(SDKSplashActivity::class.java).setup().get()
        repeat(60) {
            if (activity is HomeActivity) {
                // the Art tab has loaded its styles
                repeat(100) {
                    // Home counts as loaded once the daily alarm exists. Up to 100 single rounds
                    // are waited, followed by 20 more. If the alarm never appears the method
                    // simply returns, and the caller's !! then fails.
                    if (alarmOf(AlarmReceiver::class.java, "NOTIFICATION_DAILY") != null) return idle()
                    idle(1)
                }
                return
            }
            idle()
            // nextStartedActivity removes the intent from Robolectric's queue, so each start is
            // built only once.
            val next = shadowOf(app).nextStartedActivity
            if (next != null) {
                @Suppress("UNCHECKED_CAST")
                activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
            } else {
                val root = activity.window.decorView
                val list = visible(root, R.id.rvLanguage)
                if (list != null) {
                    (list as RecyclerView).findViewHolderForAdapterPosition(1)?.itemView?.performClick()
                    visible(root, R.id.btnDone)?.performClick()
                } else {
                    visible(root, R.id.btnNextOnboarding)?.performClick()
                }
            }
        }
        // Sixty steps without reaching Home fail the test.
        throw AssertionError("Home not reached")
    }

    private fun alarmOf(receiver: Class<*>, type: String? = null): ShadowAlarmManager.ScheduledAlarm? =
        alarms.scheduledAlarms.firstOrNull {
            val intent = shadowOf(it.operation).savedIntent
            intent.component?.className == receiver.name &&
                (type == null || intent.getStringExtra("KEY_NOTIFICATION_TYPE") == type)
        }

    private fun waitForNotification(id: Int): Notification {
        // Up to 100 rounds of 100 ms looper time each before giving up.
        repeat(100) {
            notifications.getNotification(id)?.let { return it }
            idle(1)
        }
        throw AssertionError("no notification $id")
    }

    /** The text that the notification's collapsed view shows in [viewId]. */
    private fun text(notification: Notification, viewId: Int): String {
        // The RemoteViews are inflated under a FrameLayout parent, so the text read is what the
        // collapsed notification shows in that view.
        val view = notification.contentView.apply(app, FrameLayout(app))
        return view.findViewById<TextView>(viewId).text.toString()
    }

    /**
     * Takes and removes the next started intent, and fails if none was started.
     */
    private fun startedActivity(): Intent = shadowOf(app).nextStartedActivity ?: throw AssertionError("no activity started")

    /**
     * The Home reached from the splash leaves the daily alarm set at the next trigger time; firing
     * it posts the daily notification naming the stored style, whose tap opens the splash, which
     * routes to the photo picker with that style and clears the notification; a photo picked, the
     * crop screen holds the style and Generate makes its picture.
     */
    @Test
    fun dailyAlarmPostsTheStyleNotificationWhoseTapLeadsToTheStyleGenerated() {
        startToHome()
        val alarm = alarmOf(AlarmReceiver::class.java, "NOTIFICATION_DAILY")!!
        val now = Calendar.getInstance()
        // Candidates are every default trigger time today and tomorrow, with milliseconds zeroed,
        // and the first one after now is expected. For example, at 21:00 with a 09:00 trigger,
        // today's 09:00 has passed and tomorrow's 09:00 is taken.
        val nextTrigger = (0..1).flatMap { day ->
            defaultTriggerTimes.map { t ->
                (now.clone() as Calendar).apply {
                    add(Calendar.DAY_OF_YEAR, day)
                    set(Calendar.HOUR_OF_DAY, t.hour); set(Calendar.MINUTE, t.minute); set(Calendar.SECOND, t.second)
                    set(Calendar.MILLISECOND, 0)
                }
            }
        }.first { it.after(now) }
        // The alarm must be set at exactly that millisecond.
        assertEquals(nextTrigger.timeInMillis, alarm.triggerAtTime)

        // The saved style is read before the alarm fires, so the notification's title can be
        // checked against its name.
        val style = NotificationStore.getInstance().getSavedNotification()!!
        alarms.fireAlarm(alarm)
        // Waits for the notification with id 100008, the same id that the offline and two-days
        // tests look up.
        val posted = waitForNotification(100008)
        assertTrue(text(posted, R.id.tv_title).contains(style.styleName))

        // Sending the content PendingIntent acts as the user's tap.
        posted.contentIntent.send()
        idle()
        // generateSequence ends at the first null, so this drains started intents until it reaches
        // the splash's. If none of them is the splash, first() throws NoSuchElementException.
        val next = generateSequence { shadowOf(app).nextStartedActivity }
            .first { it.component?.className == SDKSplashActivity::class.java.name }
        assertEquals("notification", next.getStringExtra("KEY_CLICK_FROM"))
        assertEquals("NOTIFICATION_DAILY", next.getStringExtra("KEY_NOTIFICATION_TYPE"))
        Robolectric.buildActivity(SDKSplashActivity::class.java, next).setup()
        var picker: Intent? = null
        // Keeps the first intent started within 20 idle rounds. Once an intent is caught, the
        // elvis operator skips the read, so later starts stay queued.
        repeat(20) {
            idle()
            picker = picker ?: shadowOf(app).nextStartedActivity
        }
        assertEquals(INAIGeneratorSelectionActivity::class.java.name, picker!!.component!!.className)
        assertEquals(style.styleId, picker!!.getStringExtra("KEY_STYLE_ID"))
        // Routing through the splash must also have cancelled the daily notification.
        assertEquals(null, notifications.getNotification(100008))

        TestMediaStore.install().addPhoto("red.jpg", Color.RED)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        Screens.online()
        val selection = Screens.start(picker!!)
        idle()
        // Screens.run brings Screens' holder extension into scope. Position 2 is the red photo,
        // after "+" and the sample.
        Screens.run { (visible(selection.window.decorView, R.id.rcvListPhoto) as RecyclerView).holder(2) }.itemView.performClick()
        visible(selection.window.decorView, R.id.btnNext)!!.performClick()
        val crop = Screens.next<INGeneratePhotoActivity>()
        // AppSettings must hold the notification's style id within 20 rounds of idleUntil.
        assertTrue("the crop screen holds the style", Screens.idleUntil(20) { AppSettings.instance.getStyleModel()?.id == style.styleId })
        // Drains every queued start, including the lock-screen card the fired alarm opened, so
        // that the next start read is the loading screen's.
        generateSequence { shadowOf(app).nextStartedActivity }.toList() // the alarm's lock-screen card
        visible(crop.window.decorView, R.id.btnGenerate)!!.performClick()
        Screens.next<INGenerateLoadingActivity>()
        assertEquals(InResultVideoUnavailableActivity::class.java.name, Screens.awaitIntent(60, "the result").component!!.className)
    }

    /** A daily alarm that fires offline posts nothing, and the next daily alarm is still set. */
    @Test
    fun dailyAlarmFiredOfflineSetsTheNextOne() {
        startToHome()
        val alarm = alarmOf(AlarmReceiver::class.java, "NOTIFICATION_DAILY")!!
        // The scheduled alarm is cancelled first, so the alarmOf check at the end passes only if
        // the receiver set a new one.
        app.getSystemService(AlarmManager::class.java).cancel(alarm.operation)
        val network = app.getSystemService(ConnectivityManager::class.java)
        // Empty capabilities on the active network make the device read as offline.
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, ShadowNetworkCapabilities.newInstance())
        // Sent directly because the alarm was cancelled and is no longer scheduled.
        alarm.operation!!.send()
        idle()
        assertEquals(null, notifications.getNotification(100008))
        assertTrue(alarmOf(AlarmReceiver::class.java, "NOTIFICATION_DAILY") != null)
    }

    /** The daily alarm also shows the reminder card over the lock screen; Try now opens the splash with the style. */
    @Test
    fun dailyAlarmShowsTheLockScreenCardWhichOpensTheSplash() {
        startToHome()
        val style = NotificationStore.getInstance().getSavedNotification()!!
        alarms.fireAlarm(alarmOf(AlarmReceiver::class.java, "NOTIFICATION_DAILY")!!)
        idle()
        val cardIntent = startedActivity()
        assertEquals(LockscreenWidgetActivity::class.java.name, cardIntent.component!!.className)
        val card = Robolectric.buildActivity(LockscreenWidgetActivity::class.java, cardIntent).setup().get()
        idle()
        assertTrue(card.findViewById<TextView>(R.id.tvTitle).text.startsWith("Reminder "))

        val button = card.findViewById<View>(R.id.btnTryNow)
        // getLocationOnScreen gives the button's top-left corner, and half the width and height
        // are added to aim at its centre. For example, a button at (40, 600) sized 200 × 80 is
        // touched at (140, 640).
        val location = IntArray(2).also { button.getLocationOnScreen(it) }
        val x = location[0] + button.width / 2f
        val y = location[1] + button.height / 2f
        // The ACTION_UP goes to the activity's onTouchEvent rather than to the button, so it is
        // the card's own touch handling that must open the splash and finish the card.
        card.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0))
        val splash = startedActivity()
        assertEquals(SDKSplashActivity::class.java.name, splash.component!!.className)
        assertEquals(style.styleId, splash.getStringExtra("KEY_STYLE_ID"))
        assertEquals("NOTIFICATION_DAILY", splash.getStringExtra("KEY_NOTIFICATION_TYPE"))
        assertTrue(card.isFinishing)
    }

    /** The splash sets the two-days reminder two days ahead; firing it posts the two-days notification. */
    @Test
    fun twoDaysAlarmFromTheSplashPostsItsNotification() {
        // Captured before the splash starts, so the measured delay is at least the offset the
        // splash used.
        val before = System.currentTimeMillis()
        Robolectric.buildActivity(SDKSplashActivity::class.java).setup()
        idle()
        val alarm = alarmOf(AlarmReceiver::class.java, "NOTIFICATION_TWO_DAYS")!!
        val delay = alarm.triggerAtTime - before
        // The delay must lie in [2 days, 2 days + 5 minutes), that is from 172 800 000 ms up to
        // but excluding 173 100 000 ms.
        assertTrue(delay >= TimeUnit.DAYS.toMillis(2) && delay < TimeUnit.DAYS.toMillis(2) + TimeUnit.MINUTES.toMillis(5))

        alarms.fireAlarm(alarm)
        val posted = waitForNotification(100008)
        assertEquals(app.getString(R.string.notification_two_days_title), text(posted, R.id.tv_title))
        // The content intent must carry the type extra NOTIFICATION_TWO_DAYS.
        assertEquals("NOTIFICATION_TWO_DAYS", shadowOf(posted.contentIntent).savedIntent.getStringExtra("KEY_NOTIFICATION_TYPE"))
    }

    /** The consent alarm with its default extras posts the consent notification and sets tomorrow's at 9:00. */
    @Test
    fun consentAlarmPostsTheConsentNotificationAndSetsTheNextOne() {
        // An explicit broadcast with no extras, so the receiver's defaults must select the
        // notification path.
        app.sendBroadcast(Intent(app, CmpAlarmReceiver::class.java))
        idle(2)
        // single() requires exactly one posted notification.
        val posted = notifications.allNotifications.single()
        assertEquals(app.getString(R.string.consent_title), posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(SDKSplashActivity::class.java.name, shadowOf(posted.contentIntent).savedIntent.component!!.className)

        val next = alarmOf(CmpAlarmReceiver::class.java)!!
        val at = Calendar.getInstance().apply { timeInMillis = next.triggerAtTime }
        // The next consent alarm must fall at 9:00:00 and lie after now.
        assertEquals(listOf(9, 0, 0), listOf(at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE), at.get(Calendar.SECOND)))
        assertTrue(next.triggerAtTime > System.currentTimeMillis())
        assertTrue(shadowOf(next.operation).savedIntent.getBooleanExtra("is_notification", false))
    }

    /** The consent lock-screen alarm shows the consent card; touching it opens the splash with the consent flag. */
    @Test
    fun consentLockScreenAlarmShowsTheConsentCard() {
        // is_notification false and hour 19 select the lock-screen card, with the next alarm set
        // at 19:00.
        app.sendBroadcast(Intent(app, CmpAlarmReceiver::class.java).putExtra("is_notification", false).putExtra("hour", 19))
        idle(2)
        val cardIntent = startedActivity()
        val card = Robolectric.buildActivity(LockscreenWidgetActivity::class.java, cardIntent).setup().get()
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.llConsent).visibility)
        // A touch at (-1, -1) lies outside every view, yet the card must still open the splash
        // with the consent flag and set the next alarm.
        card.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, -1f, -1f, 0))
        val splash = startedActivity()
        assertEquals(SDKSplashActivity::class.java.name, splash.component!!.className)
        assertTrue(splash.getBooleanExtra("is_cmp_lockscreen", false))
        val next = Calendar.getInstance().apply { timeInMillis = alarmOf(CmpAlarmReceiver::class.java)!!.triggerAtTime }
        assertEquals(19, next.get(Calendar.HOUR_OF_DAY))
    }

    /**
     * Builds the messaging event intent the service handles, with gcm.n.body as the notification
     * text and a link extra.
     */
    private fun push(body: String) = Intent(app, MyFirebaseMessagingService::class.java)
        .setAction(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
        .putExtra("from", "sender")
        .putExtra("gcm.n.body", body)
        .putExtra("gcm.n.link", "https://app.example/art")

    /** A push message handed to the messaging service posts its text; a tap opens the splash. */
    @Test
    fun pushMessagePostsItsNotification() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // create and then startCommand(0, 1), with flags 0 and start id 1, deliver the intent to
        // the service.
        Robolectric.buildService(MyFirebaseMessagingService::class.java, push("New styles today")).create().startCommand(0, 1)
        // The push is posted under id 0.
        val posted = notifications.getNotification(0)
        assertEquals("New styles today", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(SDKSplashActivity::class.java.name, shadowOf(posted.contentIntent).savedIntent.component!!.className)
    }

    /** Without the notification permission a push message is dropped. */
    @Test
    fun pushWithoutPermissionPostsNothing() {
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        Robolectric.buildService(MyFirebaseMessagingService::class.java, push("New styles today")).create().startCommand(0, 1)
        // With the permission denied, the manager must hold no notifications at all.
        assertEquals(0, notifications.size())
    }
}
