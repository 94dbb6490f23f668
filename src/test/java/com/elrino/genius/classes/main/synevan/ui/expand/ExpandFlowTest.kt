package com.elrino.genius.classes.main.synevan.ui.expand

import aiserver.AiStubServer
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.content.ContentUris
import android.provider.MediaStore
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.R
import app.core.AppPreferences
import app.provider.AdRemoteConfig
import com.elrino.genius.App
import com.elrino.genius.classes.india.home.HomeActivity
import com.elrino.genius.classes.main.synevan.ui.generating.SyneVanGeneratingActivity
import com.elrino.genius.classes.main.synevan.ui.result.SyneVanResultActivity
import com.elrino.genius.classes.main.synevan.ui.result.SyneVanResultViewModel
import com.elrino.genius.classes.main.synevan.ui.save.SyneVanSaveSuccessActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import scale.ScaleValue
import kotlin.math.roundToInt

/**
 * The expand (out-painting) job from where the picker hands over (ExpandActivity with the photo
 * path in OUT_PAINT_PATH_IMAGE_KEY, as AppNavigator.openExpand puts it) through generating, result
 * and save success, against the stand-in AI server; and the server's error back to the editor.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExpandFlowTest {
    private lateinit var server: AiStubServer
    private val app get() = ApplicationProvider.getApplicationContext<App>()

    @Before
    fun setUp() {
        server = AiStubServer.start(0)
        System.setProperty("ai.server.url", server.baseUrl())
        FirebaseRemoteConfig.SERVER_VALUES["enable_all_ads"] = "false"
        AdRemoteConfig.applyDefaults(FirebaseRemoteConfig.getInstance())
        // What the splash does before any tool opens: the AI client gets its base URL and key
        app.onRemoteConfigReady()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
    }

    @After
    fun stopServer() {
        System.clearProperty("ai.server.url")
        server.stop()
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(300) {
            if (condition()) return
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** A photo whose every pixel tells where it is: red grows to the right, green downwards. */
    private fun photo(width: Int, height: Int): File {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        for (y in 0 until height) for (x in 0 until width) bitmap.setPixel(x, y, pixel(x, y, width, height))
        val file = File(app.cacheDir, "photo_${width}x$height.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    private fun decode(path: String) = File(path).inputStream().use { BitmapFactory.decodeStream(it) }

    private fun pixel(x: Int, y: Int, width: Int, height: Int) = Color.rgb(x * 255 / (width - 1), y * 255 / (height - 1), 90)

    private fun openExpand(photo: File): ExpandActivity {
        val intent = Intent(app, ExpandActivity::class.java).putExtra("OUT_PAINT_PATH_IMAGE_KEY", photo.path)
        val expand = Robolectric.buildActivity(ExpandActivity::class.java, intent).setup().get()
        waitFor("the photo on the canvas") { expand.binding.outPaintView.getTopScale() + expand.binding.outPaintView.getLeftScale() > 0f }
        return expand
    }

    private fun chooseRatio(expand: ExpandActivity, name: String) {
        val list = expand.binding.promptInput.ratioList
        waitFor("the ratio chips") { list.childCount > 0 }
        val chips = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        chips.first { (it as android.widget.TextView).text == name }.performClick()
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
    }

    /**
     * Taps Generate and runs the generating screen it opens until that screen finishes; [turned]
     * recreates the screen (a rotation) while the request is out.
     */
    private fun generate(expand: ExpandActivity, turned: Boolean = false): Pair<Intent, SyneVanGeneratingActivity> {
        expand.binding.promptInput.btnGenerate.performClick()
        val started = shadowOf(expand).nextStartedActivityForResult
        assertEquals(SyneVanGeneratingActivity::class.java.name, started.intent.component!!.className)
        assertEquals(started.intent, shadowOf(expand).nextStartedActivity)
        val screen = Robolectric.buildActivity(SyneVanGeneratingActivity::class.java, started.intent).setup()
        if (turned) screen.recreate()
        val generating = screen.get()
        waitFor("the generating screen to finish") { generating.isFinishing }
        // The turned screen's run goes on rather than asking again
        if (turned) assertEquals(1, server.requestCount("/api/v4/outpaint"))
        return started.intent to generating
    }

    /**
     * Editor -> generating (turned mid-run) -> result (regenerate, save) -> save success -> Home:
     * the picture is the photo on the canvas the editor's scales ask for, saved to MediaStore; the
     * first download is free and counted, the next one is behind the reward ad.
     */
    @Test
    fun ratioThenGenerateThenSaveGivesTheLargerCanvasInTheGallery() {
        val prefs = AppPreferences.getInstance()
        val downloadsBefore = prefs.expandDownCount
        val source = photo(200, 100)
        val expand = openExpand(source)
        chooseRatio(expand, "4:5")

        val (request, generating) = generate(expand, turned = true)
        val scales = request.extras!!.getParcelable("ARG_SCALE_VALUE", ScaleValue::class.java)!!
        // A 2:1 photo in a 4:5 frame: the frame is taller, so only the top and bottom grow
        assertEquals(0f, scales.leftScale + scales.rightScale, 0.01f)
        assertTrue(scales.topScale > 0.5f && scales.bottomScale > 0.5f)

        val toResult = shadowOf(generating).nextStartedActivity
        assertEquals(SyneVanResultActivity::class.java.name, toResult.component!!.className)
        val generated = File(toResult.getStringExtra("ARG_PHOTO_GENERATED")!!)
        val picture = decode(generated.path)
        val up = (100 * scales.topScale).roundToInt()
        assertEquals(200 to 100 + up + (100 * scales.bottomScale).roundToInt(), picture.width to picture.height)
        for ((x, y) in listOf(0 to 0, 199 to 0, 100 to 50, 0 to 99, 199 to 99))
            assertEquals(pixel(x, y, 200, 100), picture.getPixel(x, y + up))

        val resultScreen = Robolectric.buildActivity(SyneVanResultActivity::class.java, toResult).setup()
        val result = resultScreen.get()
        assertEquals(View.VISIBLE, result.binding.imgPhotoResult.visibility)
        // The first download is free (expand_down_free_times = 1): no ad on the button
        assertEquals(app.getString(R.string.download_standard), result.binding.tvDownloadStandard.text.toString())
        // Regenerate: the outpaint endpoint again, from the original photo with the same scales
        val state = ViewModelProvider(result, SyneVanResultViewModel.viewModelFactory)[SyneVanResultViewModel::class.java]
        result.binding.btnRegenerate.performClick()
        waitFor("the regenerated picture") { state.filePath != generated.path }
        val again = decode(state.filePath!!)
        assertEquals(picture.width to picture.height, again.width to again.height)
        assertEquals(picture.getPixel(100, up + 50), again.getPixel(100, up + 50))
        // The gallery (Robolectric has no media provider): the first row inserted gets id 1
        val resolver = shadowOf(app.contentResolver)
        val galleryRow = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1)
        val gallery = ByteArrayOutputStream()
        resolver.registerOutputStream(galleryRow, gallery)
        result.binding.btnDownload.performClick()
        var toSaved: Intent? = null
        waitFor("the save-success screen") { shadowOf(result).nextStartedActivity?.also { toSaved = it } != null }
        assertEquals(SyneVanSaveSuccessActivity::class.java.name, toSaved!!.component!!.className)
        assertEquals(downloadsBefore + 1, prefs.expandDownCount)
        // ... which used it up: back on this screen, the next download asks for a reward ad
        resultScreen.pause().resume()
        assertEquals(app.getString(R.string.download_with_ad), result.binding.tvDownloadStandard.text.toString())
        assertEquals(galleryRow.toString(), toSaved!!.getStringExtra("resultUri"))
        val row = resolver.insertStatements.single().contentValues
        assertEquals("Pictures" to "image/png", row.getAsString("relative_path") to row.getAsString("mime_type"))
        val inGallery = BitmapFactory.decodeByteArray(gallery.toByteArray(), 0, gallery.size())
        assertEquals(picture.width to picture.height, inGallery.width to inGallery.height)
        assertEquals(picture.getPixel(20, up + 80), inGallery.getPixel(20, up + 80))

        resolver.registerInputStream(galleryRow, ByteArrayInputStream(gallery.toByteArray()))
        val saveSuccess = Robolectric.buildActivity(SyneVanSaveSuccessActivity::class.java, toSaved).setup().get()
        assertNotNull(saveSuccess.binding.imgResult.drawable)
        saveSuccess.binding.imgHome.performClick()
        assertEquals(HomeActivity::class.java.name, shadowOf(saveSuccess).nextStartedActivity.component!!.className)
        assertTrue(saveSuccess.isFinishing)
    }

    /** The server refuses the request: the generating screen ends with RESULT_OK, the editor shows its failure message. */
    @Test
    fun aServerErrorReturnsToTheEditorWithTheFailureMessage() {
        // A thin strip in a square frame asks for more than the server grows a side by (4x): it answers 400
        val expand = openExpand(photo(400, 20))
        val (request, generating) = generate(expand)
        assertTrue(request.extras!!.getParcelable("ARG_SCALE_VALUE", ScaleValue::class.java)!!.topScale > 4f)
        assertEquals(Activity.RESULT_OK, shadowOf(generating).resultCode)
        assertEquals(null, shadowOf(generating).nextStartedActivity)
        shadowOf(expand).receiveResult(request, shadowOf(generating).resultCode, null)
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        assertEquals(View.VISIBLE, expand.binding.tvGenerateFailed.visibility)
    }
}
