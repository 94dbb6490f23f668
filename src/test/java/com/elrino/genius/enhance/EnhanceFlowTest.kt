package com.elrino.genius.enhance

import com.elrino.genius.Screens
import aiserver.AiStubServer
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.MediaStore
import android.widget.ImageView
import android.widget.TextView
import app.R
import app.core.AppPreferences
import androidx.lifecycle.ViewModelProvider
import com.elrino.genius.classes.main.enhance.loading.EnhanceLoadingViewModel
import com.elrino.billing.ui.VslBillingActivity
import com.elrino.genius.classes.india.home.HomeActivity
import com.elrino.genius.classes.india.selectphoto.INAIGeneratorSelectionActivity
import com.elrino.genius.classes.main.enhance.loading.EnhanceLoadingActivity
import com.elrino.genius.classes.main.enhance.preview.EnhancePreviewActivity
import com.elrino.genius.classes.main.enhance.preview.EnhancePreviewViewModel
import com.elrino.genius.classes.main.enhance.result.EnhanceResultActivity
import com.elrino.genius.classes.main.enhance.savesuccess.EnhanceSaveSuccessfullyActivity
import com.elrino.genius.classes.main.enhance.ui.intro.AiToolsIntroActivity
import com.elrino.genius.widget.SliderView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Enhance, from Home's AI tools tab, against the stand-in AI server: intro, photo picker,
 * preview/crop, loading, result (before/after), save to MediaStore, save success.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EnhanceFlowTest {
    private lateinit var server: AiStubServer
    private val driver = AppDriver()

    @Before
    fun start() {
        server = Screens.startServer("service_api_key" to "test-service-key")
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
        galleryPhoto = MediaStoreStandIn.addPhoto(driver.app, "IMG_0001.png", 400, 300)
    }

    /** The photo in the phone's gallery (400 x 300) that the person picks. */
    private lateinit var galleryPhoto: String

    @After
    fun stop() {
        FirebaseRemoteConfig.SERVER_VALUES.clear()
        Screens.stopServer(server)
        MediaStoreStandIn.closeAll()
    }

    /** Home -> AI tools tab -> enhance intro -> picker -> the preview of the picked photo. */
    private fun toPreview(): EnhancePreviewActivity {
        val home = driver.launchToHome()
        driver.openAiToolsTab(home)
        driver.tap(home, R.id.firstButton)

        val intro = driver.awaitScreen<AiToolsIntroActivity>()
        assertEquals(intro.getString(R.string.intro_enhance_title), intro.findViewById<TextView>(R.id.tvTitle).text.toString())
        driver.tap(intro, R.id.btnContinue)

        // The picker asks for the photos; allowed, it lists the gallery, where the photo is picked
        val picker = driver.awaitScreen<INAIGeneratorSelectionActivity>()
        driver.allowPermissions(picker)
        driver.tapPhoto(picker.findViewById(R.id.rcvListPhoto), galleryPhoto)
        driver.tap(picker, R.id.btnNext)

        val preview = driver.awaitScreen<EnhancePreviewActivity>()
        assertEquals(galleryPhoto, preview.intent.getStringExtra("CROP_IMAGE_EXTRA_BUNDLE"))
        driver.idle(10)
        return preview
    }

    @Test
    fun pickEnhanceSaveThenSaveSuccess() {
        val preview = toPreview()
        // A ratio picked is a new state, and the crop view's rectangle is in it
        val state = ViewModelProvider(preview)[EnhancePreviewViewModel::class.java].uiState
        val oneToOne = state.value
        driver.tap(preview, R.id.rbCrop45)
        assertNotEquals(oneToOne, state.value)
        assertEquals("4:5", state.value.getSelectedRatio().ratioTitle)
        assertNotNull(state.value.cropFragmentViewState?.sizeInputData)
        driver.tap(preview, R.id.ctlRemoveAdsToEnhance)

        val loading = driver.awaitScreen<EnhanceLoadingActivity>()
        assertTrue(driver.shown(loading, R.id.tvLoading) != null)
        val result = driver.awaitScreen<EnhanceResultActivity>()

        val slider = result.findViewById<SliderView>(R.id.vEnhanceSlider)
        driver.waitUntil("the result's pictures") { slider.bitmaps.second != null }
        val (before, after) = slider.bitmaps
        assertTrue(
            "enhanced ${after!!.width}x${after.height} is not larger than the input ${before!!.width}x${before.height}",
            after.width > before.width && after.height > before.height
        )

        driver.tap(result, R.id.ctlDownloadStandard)
        val success = driver.awaitScreen<EnhanceSaveSuccessfullyActivity>()
        val saved = Uri.parse(success.intent.getStringExtra("ARG_RESULT_PATH"))
        val savedBitmap = success.contentResolver.openInputStream(saved)!!.use { BitmapFactory.decodeStream(it) }
        assertEquals(after.width to after.height, savedBitmap.width to savedBitmap.height)
        assertEquals(2, MediaStoreStandIn.rows(success)) // the picked photo and the saved one
        val image = success.findViewById<ImageView>(R.id.imgResult)
        driver.waitUntil("the saved picture") { image.drawable != null }

        driver.tap(success, R.id.imgGoToHome)
        driver.awaitScreen<HomeActivity>()
    }

    @Test
    fun withTheFreeUsesSpentTheBillingScreenOpensAndNothingIsEnhanced() {
        FirebaseRemoteConfig.SERVER_VALUES["Sub_gen_times_enhance"] = "1"
        val preview = toPreview()
        assertEquals(1L, AppPreferences.getInstance().getSubGenTimesEnhance())
        AppPreferences.getInstance().setCurrentCountGenEnhance(1L)
        val served = server.requestCount("/enhance")

        driver.tap(preview, R.id.ctlRemoveAdsToEnhance)
        val billing = driver.awaitIntent()
        assertEquals(VslBillingActivity::class.java.name, billing.component!!.className)
        assertEquals("enhance", billing.getStringExtra("placement"))
        // Nothing goes on to the loading or result screens, and no photo reaches the server
        val later = driver.drainIntents(20).map { it.component?.className }
        assertTrue(later.toString(), later.none { it == EnhanceLoadingActivity::class.java.name || it == EnhanceResultActivity::class.java.name })
        assertEquals(served, server.requestCount("/enhance"))
        assertEquals(0, server.requestCount("/presigned-link"))
    }

    /**
     * No service API key stored and remote config unreachable: the enhance repository answers
     * -101 ("can't get api key") without calling the server, the loading screen ends with that
     * error and the result screen shows the failed state: no picture, no download, regenerate,
     * whose Try again opens the loading screen once.
     */
    @Test
    fun withNoApiKeyAndRemoteConfigFailingTheErrorIsShown() {
        FirebaseRemoteConfig.SERVER_VALUES.remove("service_api_key")
        // Try again without a reward ad
        FirebaseRemoteConfig.SERVER_VALUES["reward_generate_enhance"] = "false"
        val preview = toPreview()
        assertEquals("", AppPreferences.getInstance().getServiceApiKey())
        FirebaseRemoteConfig.FETCH_FAILS = true
        try {
            driver.tap(preview, R.id.ctlRemoveAdsToEnhance)
            val loading = driver.awaitScreen<EnhanceLoadingActivity>()
            val result = driver.awaitScreen<EnhanceResultActivity>()
            val state = ViewModelProvider(loading)[EnhanceLoadingViewModel::class.java].progressState.value
            assertEquals("can't get api key", state.error)
            assertNull(result.intent.getStringExtra("enhance_result_path"))
            assertNull(driver.shown(result, R.id.ctlDownloadStandard))
            assertNull(driver.shown(result, R.id.vEnhanceSlider))
            assertNotNull(driver.shown(result, R.id.regenLayout))
            assertEquals(0, server.requestCount("/enhance"))
            assertEquals(0, server.requestCount("/presigned-link"))
            // Try again opens the loading screen once
            driver.tap(result, R.id.btnRegen)
            assertEquals(listOf(EnhanceLoadingActivity::class.java.name), driver.drainIntents().map { it.component?.className })
        } finally {
            FirebaseRemoteConfig.FETCH_FAILS = false
        }
    }
}
