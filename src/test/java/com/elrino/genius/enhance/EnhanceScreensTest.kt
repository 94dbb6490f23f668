package com.elrino.genius.enhance

import com.elrino.genius.Screens
import aiserver.AiStubServer
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.MediaStore
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.R
import app.aitool.AiToolFragment
import app.core.AppPreferences
import com.elrino.genius.classes.india.home.HomeActivity
import com.elrino.genius.classes.india.selectphoto.INAIGeneratorSelectionActivity
import com.elrino.genius.classes.main.enhance.loading.EnhanceLoadingActivity
import com.elrino.genius.classes.main.enhance.preview.EnhancePreviewActivity
import com.elrino.genius.classes.main.enhance.result.EnhanceResultActivity
import com.elrino.genius.classes.main.enhance.result.EnhanceResultDialog
import com.elrino.genius.classes.main.enhance.savesuccess.EnhanceSaveSuccessfullyActivity
import com.elrino.genius.classes.main.enhance.ui.intro.AiToolsIntroActivity
import com.elrino.genius.widget.SliderView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import settings.AppSettings
import settings.EditMode

/** Each screen of the enhance job, opened with the intent its caller builds. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EnhanceScreensTest {
    /**
     * Started fresh in start and stopped in stop, so each test begins with its own server; the
     * loading test's enhance request goes to it.
     */
    private lateinit var server: AiStubServer
    private val driver = AppDriver()
    private val app get() = driver.app

    @Before
    fun start() {
        server = Screens.startServer()
        AppPreferences.getInstance().setServiceApiKey("test-service-key")
        // What the splash does once remote config is in: the AI network clients are set up
        app.onRemoteConfigReady()
        // Registered last, under the real media authority, so the picker, the result screen's save
        // and the save-success insert all reach a new, empty in-memory collection in each test.
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
    }

    @After
    fun stop() {
        // Cleared so that remote config values set in this test do not reach the next one.
        FirebaseRemoteConfig.SERVER_VALUES.clear()
        Screens.stopServer(server)
        // Closes the databases of every provider registered during this test.
        MediaStoreStandIn.closeAll()
    }

    /**
     * Writes the PNG straight to the cache directory and not through the media provider, so it
     * adds no row; photo("crop.png", 60, 40) gives a 60x40 file whose path a screen can decode.
     */
    private fun photo(name: String, width: Int, height: Int): File {
        val file = File(app.cacheDir, name)
        file.outputStream().use { MediaStoreStandIn.checker(width, height).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /**
     * Decodes at the file's full size, so the asserts can compare real widths and heights.
     */
    private fun decode(path: String): Bitmap = BitmapFactory.decodeFile(path)

    @Test
    fun aiToolsTabOpensTheEnhanceIntro() {
        val home = driver.launchToHome()
        driver.openAiToolsTab(home)
        // single throws unless exactly one visible AiToolFragment exists, so this line also checks
        // that the tab switch worked.
        val tab = home.supportFragmentManager.fragments.single { it is AiToolFragment && it.isVisible }
        assertNotNull(tab.view)

        driver.tap(home, R.id.firstButton)
        val intent = driver.awaitIntent()
        assertEquals(AiToolsIntroActivity::class.java.name, intent.component!!.className)
        assertEquals("TYPE_ENHANCE", intent.getStringExtra("BUNDLE_TYPE_INTRO"))
    }

    @Test
    fun introShowsTheToolAndContinuesToThePickerInEnhanceMode() {
        val intro = driver.open(
            Intent(app, AiToolsIntroActivity::class.java).putExtra("BUNDLE_TYPE_INTRO", "TYPE_ENHANCE")
        )
        driver.idle(3)
        assertEquals(app.getString(R.string.intro_enhance_title), intro.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals(app.getString(R.string.intro_enhance_description), intro.findViewById<TextView>(R.id.tvDescription).text.toString())
        // The slider's bitmaps are destructured as before and after; both must already be loaded
        // at this point.
        val (before, after) = intro.findViewById<SliderView>(R.id.sliderView).bitmaps
        assertNotNull(before)
        assertNotNull(after)

        driver.tap(intro, R.id.btnContinue)
        // Continue has to set this mode, because the picker test shows that ENHANCE is what sends
        // the picker to the enhance preview.
        assertEquals(EditMode.ENHANCE, AppSettings.getInstance().editModeCurrent)
        assertEquals(INAIGeneratorSelectionActivity::class.java.name, driver.awaitIntent().component!!.className)
        assertTrue(intro.isFinishing)
    }

    @Test
    fun pickerInEnhanceModeOpensThePreviewOfThePickedPhoto() {
        val gallery = MediaStoreStandIn.addPhoto(app, "IMG_0002.png", 200, 100)
        // Sets the mode the intro's Continue would set, so the picker's Next leads to the enhance
        // preview.
        AppSettings.getInstance().saveDirection(EditMode.ENHANCE)
        val picker = driver.open(Intent(app, INAIGeneratorSelectionActivity::class.java))
        driver.allowPermissions(picker)
        driver.tapPhoto(picker.findViewById(R.id.rcvListPhoto), gallery)
        driver.tap(picker, R.id.btnNext)
        val intent = driver.awaitIntent()
        assertEquals(EnhancePreviewActivity::class.java.name, intent.component!!.className)
        // addPhoto returns the row's _data path, and that same path must come back in the extra
        // and in the saved picked photo.
        assertEquals(gallery, intent.getStringExtra("CROP_IMAGE_EXTRA_BUNDLE"))
        assertEquals(gallery, AppSettings.getInstance().getPickedPhoto()!!.picturePath)
    }

    @Test
    fun previewCropsThePhotoAndStartsTheEnhance() {
        val source = photo("pick.png", 300, 200)
        val preview = driver.open(
            Intent(app, EnhancePreviewActivity::class.java).putExtra("CROP_IMAGE_EXTRA_BUNDLE", source.path)
        )
        driver.idle(10)
        // The 300x200 source has had idle time to load before the enhance button is tapped.
        driver.tap(preview, R.id.ctlRemoveAdsToEnhance)

        val intent = driver.awaitIntent()
        assertEquals(EnhanceLoadingActivity::class.java.name, intent.component!!.className)
        // A 1:1 ratio means the 300x200 source is cropped to a square; the width-equals-height
        // check confirms this without fixing the side.
        assertEquals("1:1", intent.getStringExtra("enhance_result_ratio"))
        val crop = decode(intent.getStringExtra("enhance_original_path")!!)
        assertEquals(crop.width, crop.height)
        // One tap counts one enhance generation, so the counter reads 1.
        assertEquals(1L, AppPreferences.getInstance().getCurrentCountGenEnhance())
    }

    @Test
    fun loadingEnhancesThroughTheServerAndOpensTheResult() {
        val source = photo("crop.png", 60, 40)
        // createIntent builds the extras that the preview would put in. The "3:2" ratio reaches
        // the result unchanged, as checked below.
        val loading = driver.open(EnhanceLoadingActivity.createIntent(app, source.path, "3:2"))
        assertEquals(app.getString(R.string.enhance_loading_text), loading.findViewById<TextView>(R.id.tvLoading).text.toString())

        val intent = driver.awaitIntent()
        assertEquals(EnhanceResultActivity::class.java.name, intent.component!!.className)
        assertEquals(source.path, intent.getStringExtra("enhance_original_path"))
        assertEquals("3:2", intent.getStringExtra("enhance_result_ratio"))
        val enhanced = decode(intent.getStringExtra("enhance_result_path")!!)
        // The stub server's answer doubles each side: the 60x40 crop comes back as 120x80.
        assertEquals(120 to 80, enhanced.width to enhanced.height)
        // Loading finishes itself once it has started the result screen.
        assertTrue(loading.isFinishing)
    }

    @Test
    fun resultShowsBeforeAfterAndTheExitDialogSaves() {
        val original = photo("original.png", 60, 40)
        val enhanced = photo("enhanced.png", 120, 80)
        val result = driver.open(
            Intent(app, EnhanceResultActivity::class.java)
                .putExtra("enhance_original_path", original.path)
                .putExtra("enhance_result_path", enhanced.path)
                .putExtra("enhance_result_ratio", "3:2")
        )
        val slider = result.findViewById<SliderView>(R.id.vEnhanceSlider)
        // The slider's pictures load after the screen opens, so the test waits for the second one
        // before it reads both.
        driver.waitUntil("the result's pictures") { slider.bitmaps.second != null }
        val shown = slider.bitmaps
        // Widths of 60 and 120 show that the original is first (before) and the enhanced picture
        // second (after).
        assertEquals(60, shown.first!!.width)
        assertEquals(120, shown.second!!.width)

        // Back before saving asks whether to save; its save button saves and opens save success
        (result as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        driver.idle(3)
        // The exit dialog is found by the tag the result screen gives it; the cast fails if any
        // other fragment holds that tag.
        val dialog = (result as FragmentActivity).supportFragmentManager.findFragmentByTag("EnhanceResultDialog") as EnhanceResultDialog
        // Clicking linearLayout in the dialog saves the enhanced picture into the media
        // collection.
        dialog.requireView().findViewById<android.view.View>(R.id.linearLayout).performClick()
        val intent = driver.awaitIntent()
        assertEquals(EnhanceSaveSuccessfullyActivity::class.java.name, intent.component!!.className)
        // Exactly one row exists, because photo() adds none, so this row is the saved picture.
        assertEquals(1, MediaStoreStandIn.rows(app))
    }

    @Test
    fun saveSuccessShowsTheSavedPictureAndLeads() {
        // The insert passes only a display name; the provider then places the row's _data file in
        // its media-store cache folder.
        val saved = app.contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            ContentValues().apply { put(MediaStore.MediaColumns.DISPLAY_NAME, "saved.png") },
        )!!
        val picture = photo("saved.png", 120, 80)
        // Writing through openOutputStream goes to the provider's openFile, so the 120x80 PNG
        // lands in the row's own file.
        app.contentResolver.openOutputStream(saved)!!.use { out -> picture.inputStream().use { it.copyTo(out) } }

        // ARG_RESULT_PATH carries the row's content URI as a string, not a file path.
        val success = driver.open(
            Intent(app, EnhanceSaveSuccessfullyActivity::class.java)
                .putExtra("ARG_RESULT_PATH", saved.toString())
                .putExtra("ARG_RATIO", "3:2")
        )
        val image = success.findViewById<ImageView>(R.id.imgResult)
        // The picture loads after the screen opens; a non-null drawable is the only check made on
        // it.
        driver.waitUntil("the saved picture") { image.drawable != null }

        // Enhance another sets ENHANCE again and opens the picker, as the intro's Continue does.
        driver.tap(success, R.id.imgEnhanceAnother)
        assertEquals(EditMode.ENHANCE, AppSettings.getInstance().editModeCurrent)
        assertEquals(INAIGeneratorSelectionActivity::class.java.name, driver.awaitIntent().component!!.className)

        // Both buttons are tapped on the same success screen, and each is checked against the
        // intent it starts.
        driver.tap(success, R.id.imgGoToHome)
        assertEquals(HomeActivity::class.java.name, driver.awaitIntent().component!!.className)
    }
}
