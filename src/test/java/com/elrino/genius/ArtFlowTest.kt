/*
 * Drives the IN art flow end to end under Robolectric, with native graphics so that real bitmaps
 * can be decoded and compared. Each test gets a fresh AiStubServer and a TestMediaStore holding a
 * red and a blue photo, and the server is stopped after it. The private helpers chain in order.
 * pickStyleOnTheArtTab returns the picker, pickPhoto returns the chosen file and the crop screen,
 * generate returns the intent of the screen the loading screen opens, and downloadTo returns the
 * save-success intent. Screens reached only as intents are started by hand with Screens.start, and
 * checks run on decoded pictures, media store contents, intent extras, preferences and logs.
 */
package com.elrino.genius

import aiserver.AiStubServer
import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.adapter.PhotoAdapter
import app.art.AlleDorFragment
import app.dialogs.ChooseStyleDialogFragment
import app.core.AppPreferences
import com.elrino.genius.Screens.holder
import com.elrino.genius.Screens.idle
import com.elrino.genius.Screens.next
import com.elrino.genius.Screens.shown
import com.elrino.genius.TestMediaStore.Companion.addPhoto
import com.elrino.genius.TestMediaStore.Companion.pictures
import com.elrino.genius.classes.india.generate.INGeneratePhotoActivity
import com.elrino.genius.classes.india.home.HomeActivity
import com.elrino.genius.classes.india.loading.INGenerateLoadingActivity
import com.elrino.genius.classes.india.result.INGenerateResultActivity
import com.elrino.genius.classes.india.result.InResultVideoUnavailableActivity
import com.elrino.genius.classes.india.savesuccess.INSaveSuccessfullyActivity
import com.elrino.genius.classes.india.selectphoto.INAIGeneratorSelectionActivity
import com.elrino.genius.classes.main.camerax.CameraXTakePhotoActivity
import com.google.android.material.button.MaterialButton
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

/**
 * Photo-to-art from the Art tab, as the program navigates: a style, its preview, the photo picker
 * (two photos in the media store, or the camera), the crop screen, Generate, the loading screen
 * against the stand-in server, the result, Download into the media store, save-success and share.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ArtFlowTest {
    /**
     * Started fresh in setUp and stopped in tearDown. The server-error test queues a failure on it
     * with failNext before tapping Generate.
     */
    private lateinit var server: AiStubServer
    private lateinit var media: TestMediaStore
    /**
     * red and blue are the two files setUp adds to the media store. pickPhoto's choice is only
     * checked to be one of them, because the test does not fix which one the grid lists first.
     */
    private lateinit var red: File
    private lateinit var blue: File

    @Before
    fun setUp() {
        server = Screens.startServer()
        media = TestMediaStore.install()
        red = media.addPhoto("red.jpg", Color.RED)
        blue = media.addPhoto("blue.jpg", Color.BLUE)
        // Both permissions are granted up front, before any screen is started, so the picker's
        // gallery and the camera button are available from the first screen.
        shadowOf(Screens.app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA)
    }

    @After
    fun tearDown() = Screens.stopServer(server)

    /**
     * Compared with each style cell's imgVip. The icon must be visible exactly when the cell's
     * name is in this set.
     */
    private companion object {
        /** The premium styles of the stand-in server's catalogue. */
        val PREMIUM_STYLES = setOf("Ink Sketch", "Neon", "Mystery")
    }

    private fun FragmentActivity.allFragments(): List<Fragment> {
        // Depth-first, with each fragment placed before its descendants, so fragments held by
        // child fragment managers are found as well as the activity's top-level ones.
        fun walk(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { walk(it) }
        return supportFragmentManager.fragments.flatMap { walk(it) }
    }

    /** Home, Art tab: taps the first style of the first category and confirms its preview. */
    private fun pickStyleOnTheArtTab(): INAIGeneratorSelectionActivity {
        val home = Screens.followToHome().last() as HomeActivity
        idle(30)
        // single() fails the test unless exactly one AlleDorFragment sits anywhere in Home's
        // fragment tree. Its child manager is where the style preview dialog is looked up below.
        val art = home.allFragments().filterIsInstance<AlleDorFragment>().single()
        val categories = home.shown(R.id.firstRecycler) as RecyclerView
        assertTrue(categories.adapter!!.itemCount > 0)
        // Only the first category's row is inspected. Its nested styles list supplies both the VIP
        // checks and the style that is tapped.
        val styles = categories.holder(0).itemView.findViewById<RecyclerView>(R.id.rvStyles)
        // the catalogue's premium styles are marked
        for (position in 0 until styles.adapter!!.itemCount) {
            val cell = styles.holder(position).itemView
            val name = cell.findViewById<TextView>(R.id.tvStyleName).text.toString()
            // The style name is the assertion message, so a failure names the cell that
            // mismatched. The check is boolean equality: a cell named Neon must show the icon, and
            // a name outside the set must not.
            assertEquals(name, name in PREMIUM_STYLES, cell.findViewById<View>(R.id.imgVip).visibility == View.VISIBLE)
        }
        styles.holder(0).itemView.performClick()
        idle()
        // The preview must be the only DialogFragment in the Art fragment's child manager. Its
        // positive button confirms the style, and the picker is then taken from next().
        val preview = art.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        (preview.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        return next()
    }

    /** The picker's grid: "+" (camera), the sample photo, then the media store's photos. */
    private fun INAIGeneratorSelectionActivity.grid(): RecyclerView {
        // The grid is read only after idle(20), so its items have been loaded and bound before
        // holders are requested.
        idle(20)
        return shown(R.id.rcvListPhoto) as RecyclerView
    }

    /** Picks the media store's photo at [index] and goes on to the crop screen. */
    private fun pickPhoto(picker: INAIGeneratorSelectionActivity, index: Int): Pair<File, INGeneratePhotoActivity> {
        val grid = picker.grid()
        // Positions 0 and 1 are "+" and the sample photo. Media store index 0 is therefore at
        // position 2, and index 1 at position 3.
        grid.holder(2 + index).itemView.performClick()
        // The file is read from the adapter's selection rather than derived from index, since the
        // grid's order of the two photos is not fixed here. picturePath!! fails if the selection
        // has no path.
        val photo = File((grid.adapter as PhotoAdapter).getSelectedPhoto().picturePath!!)
        picker.shown(R.id.btnNext).performClick()
        return photo to next()
    }

    /** Generate on the crop screen: the loading screen calls the server and opens the next screen. */
    private fun generate(crop: INGeneratePhotoActivity): Intent {
        idle(20)
        crop.shown(R.id.btnGenerate).performClick()
        // The loading screen must be the next screen after the tap. The result intent is then
        // awaited with a timeout of 60 while the loading screen calls the server.
        val loading = next<INGenerateLoadingActivity>()
        val result = Screens.awaitIntent(60, "the result screen")
        // Checked after the hand-off: a loading screen still open once the result was started
        // fails here.
        assertTrue(loading.isFinishing)
        return result
    }

    /**
     * Taps Download on the result screen and returns the save-success intent the save leads to.
     * Callers compare the media store before and after the save.
     */
    private fun downloadTo(result: InResultVideoUnavailableActivity): Intent {
        idle()
        result.shown(R.id.btnDownload).performClick()
        return Screens.awaitIntent(30, "the save-success screen")
    }

    @Test
    fun styleToSavedAndSharedPicture() {
        val picker = pickStyleOnTheArtTab()
        val grid = picker.grid()
        // "+" then the sample photo, then the two photos of the media store
        assertEquals(4, grid.adapter!!.itemCount)
        val (photo, crop) = pickPhoto(picker, 0)
        assertTrue(photo in listOf(red, blue))
        // The crop screen receives its source as a Uri inside a nested bundle. Only the path is
        // compared, so the Uri's scheme plays no part.
        val source = crop.intent.getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE")!!.getParcelable<Uri>("CROP_IMAGE_EXTRA_SOURCE")
        assertEquals(photo.path, source!!.path)
        idle()
        // Choosing the 1:1 ratio is what the result intent reports as "W, 1:1", and it is what
        // makes the server's picture square.
        crop.shown(R.id.rbCrop11).performClick()

        val resultIntent = generate(crop)
        assertEquals(InResultVideoUnavailableActivity::class.java.name, resultIntent.component!!.className)
        assertEquals("W, 1:1", resultIntent.getStringExtra("ratio_size"))
        val styled = File(resultIntent.getStringExtra("AI_PATH_EXTRA")!!)
        // Decoding the returned path proves it holds an image. A null bitmap means the file is
        // missing or holds something else.
        val picture = BitmapFactory.decodeFile(styled.path)
        assertNotNull("the result is the server's picture", picture)
        // the server styled the square crop of the 96 x 128 photo
        assertEquals(96 to 96, picture.width to picture.height)
        val result = Screens.start(resultIntent) as InResultVideoUnavailableActivity
        idle()
        // The download button's icon is the reward mark. With free downloads left it must be
        // absent; the reward-gate test checks the opposite case.
        assertNull("a free download: no reward mark", (result.shown(R.id.btnDownload) as MaterialButton).icon)

        // Snapshot of the media store's keys before Download. The save's entries are found as the
        // difference, and there must be exactly one.
        val before = media.pictures().keys
        val saveIntent = downloadTo(result)
        assertEquals(INSaveSuccessfullyActivity::class.java.name, saveIntent.component!!.className)
        val added = media.pictures().filterKeys { it !in before }
        assertEquals("one picture saved", 1, added.size)
        val savedFile = added.values.single()
        val saved = BitmapFactory.decodeFile(savedFile.path)
        // The saved picture keeps the result's 96 x 96 size, so the two pictures can be compared
        // pixel by pixel at the same coordinates.
        assertEquals(picture.width to picture.height, saved.width to saved.height)
        // Every (x, y) of the saved picture, 96 × 96 = 9216 pairs here. A single differing pixel
        // is enough to show that the saved copy is not the raw result.
        val pixels = (0 until saved.height).flatMap { y -> (0 until saved.width).map { x -> x to y } }
        assertTrue("the app's watermark", pixels.any { (x, y) -> saved.getPixel(x, y) != picture.getPixel(x, y) })
        // The saved item's Uri as the save-success screen receives it. The share intent must carry
        // this same Uri, not the result file.
        val savedUri = Uri.parse(saveIntent.getStringExtra("intent_key_uri"))

        val success = Screens.start(saveIntent) as INSaveSuccessfullyActivity
        idle()
        success.shown(R.id.imgShareOthers).performClick()
        // The share tap must start a chooser whose wrapped intent is a SEND of the saved Uri.
        val chooser = Screens.nextIntent()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals(savedUri, share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        success.shown(R.id.imgHome).performClick()
        assertEquals(HomeActivity::class.java.name, Screens.nextIntent()!!.component!!.className)
    }

    @Test
    fun theCameraPhotoGoesToTheCropScreen() {
        val picker = pickStyleOnTheArtTab()
        // Position 0 of the grid is "+", which starts the camera for a result.
        picker.grid().holder(0).itemView.performClick()
        // peek leaves the intent queued, so next() can still build the camera screen. The peeked
        // intent is kept so that the camera's result can be delivered back to the picker later.
        val cameraIntent = shadowOf(picker).peekNextStartedActivityForResult()!!.intent
        val camera = next<CameraXTakePhotoActivity>()
        idle()
        camera.shown(R.id.cameraCaptureButton).performClick()
        idle()
        camera.shown(R.id.confirmButton).performClick()
        // Confirm must finish the camera screen with RESULT_OK and a file name extra. That file
        // lives in the camera screen's cache directory and must decode to a picture.
        assertTrue(camera.isFinishing)
        val taken = shadowOf(camera).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(camera).resultCode)
        val file = File(camera.cacheDir, taken.getStringExtra("ARG_NAME_FILE")!!)
        assertNotNull(BitmapFactory.decodeFile(file.path))

        // Delivers the camera's result to the picker as a returning activity would, which must
        // open the crop screen on the captured file.
        shadowOf(picker).receiveResult(cameraIntent, Activity.RESULT_OK, taken)
        val crop = next<INGeneratePhotoActivity>()
        val source = crop.intent.getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE")!!.getParcelable<Uri>("CROP_IMAGE_EXTRA_SOURCE")
        assertEquals(file.path, source!!.path)
    }

    @Test
    fun aServerErrorLandsOnTheResultScreenWithItsMessage() {
        // Index 1 picks the other media store photo; which colour it is does not matter for this
        // test.
        val (_, crop) = pickPhoto(pickStyleOnTheArtTab(), 1)
        // Queued before Generate, so that the art request made by the loading screen receives the
        // 503 status and the text "style unavailable".
        server.failNext("/api/v4/art", 503, "style unavailable")
        val resultIntent = generate(crop)
        assertEquals(INGenerateResultActivity::class.java.name, resultIntent.component!!.className)
        // The status arrives as an int extra. 0 is the default, so a missing extra fails as 0 ≠
        // 503.
        assertEquals(503, resultIntent.getIntExtra("key_error_code_generate", 0))

        val result = Screens.start(resultIntent) as INGenerateResultActivity
        idle()
        val message = result.shown(R.id.tvError) as TextView
        // The server's text is not shown as it came. The screen must show the app's own string for
        // an unavailable style.
        assertEquals(result.getString(R.string.generate_error_style_unavailable), message.text.toString())
        // More styles: the choose-style sheet, whose style opens the picker to generate again
        result.shown(R.id.btnMoreStyle).performClick()
        idle(20)
        // The choose-style sheet is a fragment of the result screen itself. Its first style takes
        // the tap on layoutItem, not on the cell's root view.
        val sheet = result.supportFragmentManager.fragments.filterIsInstance<ChooseStyleDialogFragment>().single()
        val cell = sheet.requireView().findViewById<RecyclerView>(R.id.styleList).holder(0).itemView
        cell.findViewById<View>(R.id.layoutItem).performClick()
        idle()
        val again = Screens.nextIntent()!!
        assertEquals(INAIGeneratorSelectionActivity::class.java.name, again.component!!.className)
        // The picker must be reopened with REGENERATE_WITH_OTHER_STYLE set. The extra defaults to
        // false, so an absent flag fails.
        assertTrue(again.getBooleanExtra("REGENERATE_WITH_OTHER_STYLE", false))
        // Retry: the regenerate sheet, whose Recreate generates again
        result.shown(R.id.btnRetry).performClick()
        idle()
        // The regenerate sheet is found as the latest dialog shown. Recreate must start the
        // loading screen again, which next() checks by type.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnRecreate).performClick()
        next<INGenerateLoadingActivity>()
    }

    @Test
    fun withTheFreeDownloadsUsedTheDownloadGoesThroughTheRewardGate() {
        val prefs = AppPreferences.getInstance()
        val (_, crop) = pickPhoto(pickStyleOnTheArtTab(), 0)
        val resultIntent = generate(crop)
        // the app's free downloads used up, as earlier saves leave them
        prefs.setCurrentArtpDownFreeTimes(prefs.artpDownFreeTimes)
        val result = Screens.start(resultIntent) as InResultVideoUnavailableActivity
        idle()
        assertNotNull("the reward mark on Download", (result.shown(R.id.btnDownload) as MaterialButton).icon)
        // Cleared so that only log lines written during the download are searched below.
        ShadowLog.clear()

        val saveIntent = downloadTo(result)
        // the reward ad was asked for; the stand-in has none, so the download goes on
        assertTrue(ShadowLog.getLogsForTag("AdsUtils").any { it.msg.startsWith("show download_reward") })
        // The count passes the allowance by one: with an allowance of N, the current count goes
        // from N to N + 1.
        assertEquals(prefs.artpDownFreeTimes + 1, prefs.currentArtpDownFreeTimes)
        assertEquals(INSaveSuccessfullyActivity::class.java.name, saveIntent.component!!.className)
    }
}
