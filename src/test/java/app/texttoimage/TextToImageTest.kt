package app.texttoimage

import com.elrino.genius.Screens
import aiserver.AiStubServer
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.R
import app.ads.SourceRegistry
import app.core.AppPreferences
import app.texttoimage.collectors.InTextToImageFragment
import com.elrino.genius.App
import com.elrino.genius.classes.india.home.HomeActivity
import com.elrino.genius.classes.india.result.texttoimage.IndiaTextToImageOnDownloadingActivity
import com.elrino.genius.classes.main.splash.SDKSplashActivity
import com.elrino.genius.classes.main.ui.savesuccessfully.SaveSuccessTextToImageActivity
import com.elrino.genius.classes.us.result.texttoimage.TextToImageLoadingActivity
import com.elrino.genius.classes.us.result.texttoimage.UsTextToImageResultActivity
import com.elrino.genius.data.database.AppDatabase
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import text2image.viewmodel.PositivePromptViewModel

/**
 * The text-to-image job as a user goes through it, from Home's Text-to-image tab to a saved
 * picture, against the stand-in AI server: the tab (prompt, model, ratio, seed, the prompt
 * checks, the history), the loading screen, the result screen, the download screen and the
 * save-success screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TextToImageTest {
    private lateinit var server: AiStubServer
    private val app get() = ApplicationProvider.getApplicationContext<App>()

    @Before
    fun startServer() {
        server = Screens.startServer()
    }

    @After
    fun stopServer() {
        Screens.stopServer(server)
    }

    // ---- helpers ----

    private fun idle() {
        repeat(5) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    private fun waitFor(what: String, seconds: Int = 30, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            idle()
        }
    }

    private fun visible(root: View, id: Int): View? {
        if (root.id == id && root.isShown) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) visible(root.getChildAt(i), id)?.let { return it }
        return null
    }

    /** The next screen the app started, created and resumed. */
    private fun <T : Activity> next(type: Class<T>, seconds: Int = 30): T {
        var intent: Intent? = null
        waitFor("${type.simpleName} to start", seconds) {
            intent = shadowOf(app).nextStartedActivity
            intent != null
        }
        assertEquals(type.name, intent!!.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Starts the launcher and follows the start screens (language, onboarding) to Home. */
    private fun home(): HomeActivity {
        var activity: Activity = Robolectric.buildActivity(SDKSplashActivity::class.java).setup().get()
        repeat(60) {
            if (activity is HomeActivity) {
                idle()
                // What Home itself opened on arrival is not part of this job
                drainStarted()
                return activity as HomeActivity
            }
            idle()
            val next = shadowOf(app).nextStartedActivity
            if (next != null) {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(next.component!!.className) as Class<Activity>
                activity = Robolectric.buildActivity(type, next).setup().get()
            } else {
                val root = activity.window.decorView
                val languages = visible(root, R.id.rvLanguage)
                if (languages != null) {
                    (languages as RecyclerView).findViewHolderForAdapterPosition(0)?.itemView?.performClick()
                    visible(root, R.id.btnDone)?.performClick()
                } else {
                    visible(root, R.id.btnNextOnboarding)?.performClick()
                }
            }
        }
        throw AssertionError("Home not reached")
    }

    /** Home's Text-to-image tab, picked on the bottom navigation. */
    private fun textToImageTab(home: HomeActivity): InTextToImageFragment {
        home.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = R.id.navTextImage
        idle()
        val tab = home.supportFragmentManager.fragments.filterIsInstance<InTextToImageFragment>().single()
        assertTrue(tab.isVisible)
        return tab
    }

    private fun Fragment.view(id: Int): View = requireView().findViewById(id)

    private fun promptViewModel(tab: InTextToImageFragment) = ViewModelProvider(tab)[PositivePromptViewModel::class.java]

    private fun type(tab: InTextToImageFragment, text: String) {
        (tab.view(R.id.edtPositivePrompt) as EditText).setText(text)
        idle()
    }

    /** Lays out a list that sits in a popup or sheet window and taps its item at [position]. */
    private fun tapItem(list: RecyclerView, position: Int) {
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, list.measuredWidth, list.measuredHeight)
        }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /** Picks [ratioTitle] in the ratio popup. */
    private fun pickRatio(tab: InTextToImageFragment, ratioTitle: String) {
        tab.view(R.id.btnRatio).performClick()
        idle()
        val popup = shadowOf(app).latestPopupWindow
        val list = popup.contentView.findViewById<RecyclerView>(R.id.rvRatio)
        val index = promptViewModel(tab).availableRatios.indexOfFirst { it.ratioTitle == ratioTitle }
        assertTrue("ratio $ratioTitle offered", index >= 0)
        tapItem(list, index)
        assertEquals(ratioTitle, (tab.view(R.id.txtRatio) as TextView).text.toString())
    }

    /** Opens the advanced settings, picks the model of [modelButton] and drags the seed bar to [seedPercent]. */
    private fun advancedSettings(tab: InTextToImageFragment, modelButton: Int?, seedPercent: Int) {
        val viewModel = promptViewModel(tab)
        waitFor("the catalogue's models") { viewModel.settingModelFlow.value.isNotEmpty() }
        tab.view(R.id.btnAdvancedSettings).performClick()
        idle()
        val sheet = tab.childFragmentManager.findFragmentByTag("AdvancedSettingsBottomSheet") as DialogFragment
        val root = sheet.requireView()
        modelButton?.let { root.findViewById<View>(it).performClick() }
        val seed = root.findViewById<SeekBar>(R.id.seekBarSeed)
        seed.progress = seedPercent
        // A drag by the user: the bar tells its listener with fromUser = true
        shadowOf(seed).onSeekBarChangeListener.onProgressChanged(seed, seedPercent, true)
        sheet.dismiss()
        idle()
    }

    /** Forgets the screens started so far (those started for a result are in this list too). */
    private fun drainStarted() {
        while (shadowOf(app).nextStartedActivity != null) Unit
    }

    private fun generate(tab: InTextToImageFragment): TextToImageLoadingActivity {
        drainStarted()
        val button = tab.view(R.id.btnGenerate)
        assertTrue("Generate enabled", button.isEnabled)
        button.performClick()
        return next(TextToImageLoadingActivity::class.java)
    }

    private fun resultPicture(result: UsTextToImageResultActivity): Bitmap {
        val image = result.findViewById<ImageView>(R.id.imgContent)
        waitFor("the result picture") { image.drawable is BitmapDrawable }
        return (image.drawable as BitmapDrawable).bitmap
    }

    /** How many pictures MediaStore holds. */
    private fun mediaStorePictures(): Int =
        app.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)!!.use { it.count }

    private fun history(): List<String> =
        runBlocking { AppDatabase.getInstance(app).textToImageDao().observePrompts().first() }.map { it.prompt }

    // ---- tests ----

    /**
     * Home -> Text-to-image tab: a prompt, the Realistic model, the 3:4 ratio and a seed; Generate
     * opens the loading screen, which asks the server with exactly these, and the result screen
     * shows the picture with the watermark. The prompt is then in the history and can be reused;
     * another seed gives another picture. Save goes through the download screen, writes one
     * picture to MediaStore and opens the save-success screen.
     */
    @Test
    fun promptToSavedPicture() {
        val home = home()
        val tab = textToImageTab(home)
        val prompt = "a lighthouse on a cliff at dawn"
        type(tab, prompt)
        assertEquals(prompt.length.toString(), (tab.view(R.id.tvCharCount) as TextView).text.toString())
        advancedSettings(tab, R.id.btnStyleSecondary, 42)
        pickRatio(tab, "3:4")

        val loading = generate(tab)
        val result = next(UsTextToImageResultActivity::class.java)
        assertTrue(loading.isFinishing)
        val sent = server.textToImageRequests.last()
        assertEquals(prompt, sent["positivePrompt"])
        assertEquals("42000", sent["seed"])
        assertEquals("768", sent["width"])
        assertEquals("1024", sent["height"])
        assertEquals("realistic", sent["aiFamily"])
        val picture = resultPicture(result)
        assertEquals(768 to 1024, picture.width to picture.height)
        assertEquals(prompt, result.findViewById<TextView>(R.id.txtPromptContent).text.toString())
        assertTrue("watermark shown", result.findViewById<View>(R.id.imgWatermark).isShown)

        // The prompt went into the history
        waitFor("the prompt in the history") { history().contains(prompt) }

        // Save: the download screen saves the picture, then the save-success screen opens
        val picturesBefore = mediaStorePictures()
        result.findViewById<View>(R.id.imgSave).performClick()
        idle()
        val forResult = shadowOf(result).nextStartedActivityForResult
        assertNotNull("download screen started", forResult)
        assertEquals(IndiaTextToImageOnDownloadingActivity::class.java.name, forResult.intent.component!!.className)
        // The user steps away from the download screen and back: it still saves once
        val downloading = Robolectric.buildActivity(IndiaTextToImageOnDownloadingActivity::class.java, forResult.intent).setup()
            .pause().stop().restart().start().resume().get()
        waitFor("the download to finish") { downloading.isFinishing }
        val downloaded = shadowOf(downloading)
        assertEquals(Activity.RESULT_OK, downloaded.resultCode)
        @Suppress("DEPRECATION")
        val savedUri = downloaded.resultIntent.getParcelableExtra<android.net.Uri>("RESULT_ARG_SUCCESS_URI")
        assertNotNull("saved picture", savedUri)
        assertEquals(picturesBefore + 1, mediaStorePictures())
        val png = app.contentResolver.openInputStream(savedUri!!)!!.use { BitmapFactory.decodeStream(it) }
        assertEquals(768 to 1024, png.width to png.height)
        shadowOf(result).receiveResult(forResult.intent, downloaded.resultCode, downloaded.resultIntent)
        idle()
        val successIntent = shadowOf(result).nextStartedActivityForResult
        assertEquals(SaveSuccessTextToImageActivity::class.java.name, successIntent.intent.component!!.className)
        val success = Robolectric.buildActivity(SaveSuccessTextToImageActivity::class.java, successIntent.intent).setup().get()
        assertEquals(prompt, success.findViewById<TextView>(R.id.titleText).text.toString())
        success.findViewById<View>(R.id.actionButton).performClick()
        assertTrue(success.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(success).resultCode)
        shadowOf(result).receiveResult(successIntent.intent, Activity.RESULT_OK, null)
        assertTrue("the result screen closes after Done", result.isFinishing)

        // Back on the tab: the prompt is reused from the history sheet, and another seed gives
        // another picture
        type(tab, "")
        tab.view(R.id.btnHistoryPrompt).performClick()
        idle()
        val sheet = home.supportFragmentManager.findFragmentByTag("PromptHistorySheet") as DialogFragment
        val prompts = sheet.requireView().findViewById<RecyclerView>(R.id.recyclerPromptHistory)
        // (the database outlives a test in this JVM: earlier tests' prompts may be listed too)
        val index = promptViewModel(tab).promptHistoryFlow.value.indexOfFirst { it.text == prompt }
        assertTrue("the prompt is listed", index >= 0)
        assertEquals(promptViewModel(tab).promptHistoryFlow.value.size, prompts.adapter!!.itemCount)
        tapItem(prompts, index)
        assertEquals(prompt, (tab.view(R.id.edtPositivePrompt) as EditText).text.toString())
        assertEquals(prompt, promptViewModel(tab).promptText)
        advancedSettings(tab, null, 7)
        generate(tab)
        val again = next(UsTextToImageResultActivity::class.java)
        assertEquals("7000", server.textToImageRequests.last()["seed"])
        assertEquals(prompt, server.textToImageRequests.last()["positivePrompt"])
        assertFalse("another picture", resultPicture(again).sameAs(picture))
    }

    /**
     * Home recreated (as on rotation) with the prompt history open: the sheet comes back, and each
     * tab is there once, the text-to-image one still shown.
     */
    @Test
    fun homeRecreatedWithTheHistoryOpen() {
        val controller = Robolectric.buildActivity(HomeActivity::class.java, home().intent).setup()
        textToImageTab(controller.get()).view(R.id.btnHistoryPrompt).performClick()
        idle()
        controller.recreate()
        idle()
        val fragments = controller.get().supportFragmentManager.fragments
        assertTrue(fragments.any { it.tag == "PromptHistorySheet" })
        assertEquals(1, fragments.count { it is InTextToImageFragment })
        assertTrue(fragments.single { it is InTextToImageFragment }.isVisible)
    }

    /**
     * Home opened on the AI tools tab, then text-to-image, rotated with the advanced settings
     * open: the sheet comes back, the old Home leaves the swipe registry, and the Art tab picked
     * afterwards hides the text-to-image tab.
     */
    @Test
    fun homeRecreatedWithTheAdvancedSettingsOpen() {
        val intent = Intent(home().intent).putExtra("is_select_tab_ai_tools", true)
        val controller = Robolectric.buildActivity(HomeActivity::class.java, intent).setup()
        textToImageTab(controller.get()).view(R.id.btnAdvancedSettings).performClick()
        idle()
        val listeners = SourceRegistry.swipeListeners().size
        controller.recreate()
        idle()
        val tab = controller.get().supportFragmentManager.fragments.single { it is InTextToImageFragment }
        assertNotNull(tab.childFragmentManager.findFragmentByTag("AdvancedSettingsBottomSheet"))
        assertEquals(listeners, SourceRegistry.swipeListeners().size)
        controller.get().findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = R.id.navArt
        idle()
        assertTrue(tab.isHidden)
    }

    /** An empty prompt and one over 800 characters leave Generate disabled; the counter turns red. */
    @Test
    fun emptyOrTooLongPromptIsRefused() {
        val tab = textToImageTab(home())
        val generate = tab.view(R.id.btnGenerate)
        assertFalse("Generate disabled for an empty prompt", generate.isEnabled)
        type(tab, "a red fox")
        assertTrue(generate.isEnabled)
        type(tab, "x".repeat(801))
        assertFalse("Generate disabled over 800 characters", generate.isEnabled)
        val counter = tab.view(R.id.tvCharCount) as TextView
        assertEquals("801", counter.text.toString())
        assertEquals(app.getColor(R.color.text_over_limit), counter.currentTextColor)
        type(tab, "   ")
        assertFalse("Generate disabled for a blank prompt", generate.isEnabled)
    }

    /** The tab lists the catalogue's inspirations; Try on one puts its prompt in the prompt box. */
    @Test
    fun inspirationFillsThePrompt() {
        val tab = textToImageTab(home())
        val list = tab.view(R.id.rvInspiration) as RecyclerView
        waitFor("the inspirations") { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(3, list.adapter!!.itemCount)
        tapItem(list, 1)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("a cat astronaut floating in space", dialog.findViewById<TextView>(R.id.txtPositive).text.toString())
        dialog.findViewById<View>(R.id.btnTry).performClick()
        idle()
        assertEquals("a cat astronaut floating in space", promptViewModel(tab).promptText)
        assertTrue(tab.view(R.id.btnGenerate).isEnabled)
    }

    /** A keyword tag picked in the keyword panel joins the prompt and shows as a chip in the prompt box. */
    @Test
    fun keywordTagJoinsThePrompt() {
        val tab = textToImageTab(home())
        type(tab, "a red fox")
        tab.view(R.id.layoutHeader).performClick()
        idle()
        val tags = tab.view(R.id.rcvKeywordTag) as RecyclerView
        waitFor("the keyword tags") { (tags.adapter?.itemCount ?: 0) > 0 }
        tapItem(tags, 1)
        waitFor("the tag in the prompt") { promptViewModel(tab).createGenerateModel().positivePrompt == "a red fox,anime" }
        assertEquals(1, (tab.view(R.id.rcvKeyTagPromptBox) as RecyclerView).adapter!!.itemCount)
        assertEquals("a red fox,anime".length.toString(), (tab.view(R.id.tvCharCount) as TextView).text.toString())
    }

    /** A prompt with a sensitive word shows the alert and opens no screen. */
    @Test
    fun sensitiveWordShowsTheAlert() {
        val tab = textToImageTab(home())
        type(tab, "a nude statue")
        tab.view(R.id.btnGenerate).performClick()
        idle()
        assertTrue(tab.view(R.id.layoutAlertSensitiveWord).isShown)
        assertTrue((tab.view(R.id.tvAlert) as TextView).text.contains("sensitive words"))
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    /**
     * A server error: the result screen shows its failure view with Try again; once the server
     * answers again, Try again shows the picture.
     */
    @Test
    fun serverErrorShowsTheFailureViewAndTryAgainRecovers() {
        val tab = textToImageTab(home())
        type(tab, "a paper boat on a puddle")
        server.imageAiFailure = 500
        generate(tab)
        val result = next(UsTextToImageResultActivity::class.java)
        assertTrue("failure view", result.findViewById<View>(R.id.llGenFail).isShown)
        assertTrue(result.findViewById<View>(R.id.btnTryAgain).isShown)
        assertFalse(result.findViewById<View>(R.id.imgSave).isShown)
        assertFalse(result.findViewById<View>(R.id.imgWatermark).isShown)

        server.imageAiFailure = 0
        result.findViewById<View>(R.id.btnTryAgain).performClick()
        resultPicture(result)
        assertFalse(result.findViewById<View>(R.id.llGenFail).isShown)
        assertTrue(result.findViewById<View>(R.id.imgSave).isShown)
    }

    /** After a purchase the result screen shows no watermark and no ad comes before the loading screen. */
    @Test
    fun purchasedUserGetsNoWatermark() {
        val home = home()
        AppPreferences.getInstance().setIsAppPurchased(true)
        val tab = textToImageTab(home)
        type(tab, "a glass teapot")
        generate(tab)
        val result = next(UsTextToImageResultActivity::class.java)
        resultPicture(result)
        assertFalse("no watermark", result.findViewById<View>(R.id.imgWatermark).isShown)
    }
}
