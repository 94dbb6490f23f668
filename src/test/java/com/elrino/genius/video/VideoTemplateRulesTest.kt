package com.elrino.genius.video

import aiserver.AiStubServer
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import app.R
import app.core.AppPreferences
import com.elrino.genius.Screens
import com.elrino.genius.TestMediaStore
import com.elrino.genius.TestMediaStore.Companion.pictures
import com.elrino.genius.classes.india.savesuccess.INSaveSuccessfullyActivity
import com.ixlaro.aivideo.ui.india.INDalroRenActivity
import java.io.ByteArrayOutputStream
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog

/** The template screen's download rules: the reward gate once the free downloads are used, no watermark once purchased. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VideoTemplateRulesTest {
    private lateinit var server: AiStubServer
    private lateinit var media: TestMediaStore
    private lateinit var picture: File

    @Before
    fun setUp() {
        server = Screens.startServer()
        media = TestMediaStore.install()
        val bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }
        picture = File(Screens.app.cacheDir, "ai_art.png")
        picture.writeBytes(ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray())
    }

    @After
    fun tearDown() = Screens.stopServer(server)

    /** The template screen as the art loading screen opens it (AppNavigator.openOtherApp's extras). */
    private fun openTemplates(): INDalroRenActivity = Screens.start(
        Intent().setClassName(Screens.app, INDalroRenActivity::class.java.name)
            .putExtra("RATIO_VIDEO_EXTRA", "W, 1:1")
            .putExtra("AI_PATH_EXTRA", picture.path)
            .putExtra("ORIGIN_PATH_EXTRA", picture.path)
            .putExtra("ORIGIN_CROPPED_PATH_EXTRA", picture.path)
    ) as INDalroRenActivity

    private fun download(screen: INDalroRenActivity): Bitmap {
        val before = media.pictures().keys
        screen.btnDownload.performClick()
        var next: Intent? = null
        Screens.idleUntil(30) { next = Screens.nextIntent(); next != null }
        assertEquals(INSaveSuccessfullyActivity::class.java.name, next!!.component!!.className)
        return BitmapFactory.decodeFile(media.pictures().filterKeys { it !in before }.values.single().path)
    }

    @Test
    fun theFreeDownloadsUsedTheDownloadGoesThroughTheRewardAd() {
        val prefs = AppPreferences.getInstance()
        prefs.setCurrentArtpDownFreeTimes(prefs.artpDownFreeTimes)
        val screen = openTemplates()
        Screens.idle()
        assertNotNull("reward mark", screen.btnDownload.icon)
        ShadowLog.clear()
        download(screen)
        assertTrue(ShadowLog.getLogsForTag("AdsUtils").any { it.msg.startsWith("show download_reward") })
        assertEquals(prefs.artpDownFreeTimes + 1, prefs.currentArtpDownFreeTimes)
    }

    @Test
    fun aPurchaseSavesWithoutTheWatermark() {
        AppPreferences.getInstance().setIsAppPurchased(true)
        val screen = openTemplates()
        Screens.idle()
        assertEquals(View.GONE, screen.grWatermark.visibility)
        assertNull("no reward mark", screen.btnDownload.icon)
        val saved = download(screen)
        assertEquals(Color.GREEN, saved.getPixel(180, 16))
    }
}
