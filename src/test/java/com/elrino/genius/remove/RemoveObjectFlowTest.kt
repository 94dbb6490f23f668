package com.elrino.genius.remove

import com.elrino.genius.Screens
import aiserver.AiStubServer
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.core.AppPreferences
import app.dialog2.UnsavedChangesDialog
import com.elrino.genius.classes.india.selectphoto.INAIGeneratorSelectionActivity
import com.elrino.genius.classes.main.enhance.ui.intro.AiToolsIntroActivity
import com.elrino.genius.classes.main.remove_obj.ui.RemoveObjectActivity
import com.elrino.genius.classes.main.remove_obj.ui.RemoveObjectViewModel
import com.elrino.genius.classes.main.remove_obj.ui.savesuccess.RemoveObjectSaveSuccessfullyActivity
import com.elrino.genius.classes.main.remove_obj.widget.RemoveObjectView
import com.elrino.genius.classes.india.home.HomeActivity
import com.elrino.genius.enhance.AppDriver
import com.elrino.genius.enhance.MediaStoreStandIn
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.ByteArrayOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import ui.state.UiState
import viewmodel.DetectObjectsViewModel
import viewmodel.RemoveObjectsViewModel

/**
 * Remove an object, from Home's AI tools tab against the stand-in AI server: intro, photo picker,
 * the editor (segmentation, the objects drawn and listed, a tap selects one, Remove), Save, the
 * save-success screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RemoveObjectFlowTest {
    private lateinit var server: AiStubServer
    private val driver = AppDriver()
    /**
     * The _data path of the photo added in start; it is matched in the picker's grid and in the
     * editor's extra.
     */
    private lateinit var galleryPhoto: String
    /**
     * Kept from toEditor so the rotation test can recreate the same editor.
     */
    private lateinit var editorController: ActivityController<RemoveObjectActivity>

    /** A red 80x100 and a blue 100x60 rectangle on a white 300x200 ground. */
    private val red = android.graphics.Rect(30, 50, 110, 150)
    private val blue = android.graphics.Rect(170, 60, 270, 120)
    /**
     * Rect.contains excludes right and bottom, so red covers x 30 to 109 and y 50 to 149, 8000
     * pixels. The rectangles do not overlap, so the order of the two checks does not matter.
     */
    private val photo: Bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply {
        eraseColor(Color.WHITE)
        for (x in 0 until width) for (y in 0 until height) {
            if (red.contains(x, y)) setPixel(x, y, Color.RED) else if (blue.contains(x, y)) setPixel(x, y, Color.BLUE)
        }
    }

    @Before
    fun start() {
        // Here the service key goes to startServer as a pair, rather than being set in
        // AppPreferences.
        server = Screens.startServer("service_api_key" to "test-service-key")
        // Must be registered before the insert and write below, which go through it.
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
        val resolver = driver.app.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "IMG_0002.png")
            put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
            put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Camera")
        })!!
        // PNG is lossless, so the source pixels reach the gallery file exactly and the saved
        // result can be compared with photo.
        val png = ByteArrayOutputStream().also { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        resolver.openOutputStream(uri)!!.use { it.write(png) }
        galleryPhoto = resolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)!!
            .use { it.moveToFirst(); it.getString(0) }
    }

    @After
    fun stop() {
        FirebaseRemoteConfig.SERVER_VALUES.clear()
        Screens.stopServer(server)
        MediaStoreStandIn.closeAll()
    }

    /** Home -> AI tools tab -> remove-object intro -> picker -> the editor with the photo. */
    private fun toEditor(): RemoveObjectActivity {
        // Each step waits for the next screen before tapping, in the order a user would take.
        val home = driver.launchToHome()
        driver.openAiToolsTab(home)
        // The second AI tools button leads to the remove-object intro, where the first leads to
        // enhance.
        driver.tap(home, R.id.secondButton)
        val intro = driver.awaitScreen<AiToolsIntroActivity>()
        driver.tap(intro, R.id.btnContinue)
        val picker = driver.awaitScreen<INAIGeneratorSelectionActivity>()
        driver.allowPermissions(picker)
        driver.tapPhoto(picker.findViewById(R.id.rcvListPhoto), galleryPhoto)
        driver.tap(picker, R.id.btnNext)
        // Built with the picker's intent through Robolectric, not awaited as a screen, so that
        // editorController can recreate it later.
        editorController = Robolectric.buildActivity(RemoveObjectActivity::class.java, driver.awaitIntent()).setup()
        val editor = editorController.get()
        assertEquals(galleryPhoto, editor.intent.getStringExtra("REMOVE_OBJ_PATH_IMAGE_KEY"))
        return editor
    }

    /**
     * ViewModelProvider returns the instance already in the editor's store when one exists;
     * initializer is used only when none does.
     */
    private fun RemoveObjectActivity.model(): RemoveObjectViewModel =
        ViewModelProvider(this, RemoveObjectViewModel.initializer)[RemoveObjectViewModel::class.java]

    /** A finger's tap at ([x], [y]) of [view]'s own coordinates. */
    private fun tapAt(view: View, x: Float, y: Float) {
        // Down and up share the down time and are 50 ms apart. driver.idle(2) follows before the
        // caller reads any state.
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
        driver.idle(2)
    }

    @Test
    fun detectSelectRemoveSaveThenSaveSuccess() {
        val editor = toEditor()
        val model = editor.model()
        // Segmentation has finished once messageEvent reads DETECT_OBJECT_SUCCESS; the object list
        // and the adapter are read only after that.
        driver.waitUntil("the objects to be detected") { model.messageEvent.value == "DETECT_OBJECT_SUCCESS" }
        assertEquals(2, model.detectedObjects.size)
        assertEquals(2, editor.findViewById<RecyclerView>(R.id.rvObjects).adapter!!.itemCount)
        // While nothing is selected, the overlay that blocks Remove is shown.
        assertNotNull(driver.shown(editor, R.id.viewDisableRemove))
        // The detect view model comes from the same store, keyed by class, and its Success state
        // holds the same two objects.
        val detectState = ViewModelProvider(editor)[DetectObjectsViewModel::class.java].uiState.value
        assertEquals(2, (detectState as UiState.Success).data.detectedObjects.size)

        // A tap inside the red rectangle selects it; Remove is no longer blocked
        tapAt(editor.findViewById<RemoveObjectView>(R.id.removeView), red.exactCenterX(), red.exactCenterY())
        val selected = model.detectedObjects.filter { it.isSelected }
        assertEquals(1, selected.size)
        // The selected object's rect contains red's centre (70, 100), the point tapped, so red was
        // picked and not blue.
        assertTrue(selected[0].rect.contains(red.exactCenterX(), red.exactCenterY()))
        assertNull(driver.shown(editor, R.id.viewDisableRemove))
        driver.tap(editor, R.id.btnRemoveObject)
        driver.waitUntil("the removal") { model.resultEvent.value == "REMOVE_OBJECT_SUCCESS" }
        // The removal endpoint was called once, and the removed object left the list, taking it
        // from 2 to 1.
        assertEquals(1, server.requestCount("/api/v4/remove-object"))
        assertEquals(1, model.detectedObjects.size)
        assertTrue(ViewModelProvider(editor)[RemoveObjectsViewModel::class.java].uiState.value is UiState.Success)

        driver.tap(editor, R.id.txtSave)
        val sheet = editor.supportFragmentManager.findFragmentByTag("bottom_sheet_tag") as DialogFragment
        // The sheet's second child is taken as the save button by position, so a change in the
        // sheet's layout order breaks this line.
        val save = (sheet.requireView() as android.view.ViewGroup).getChildAt(1) as Button
        save.performClick()
        val success = driver.awaitScreen<RemoveObjectSaveSuccessfullyActivity>()
        // Saving uses one free removal, so the counter reads 1; in the back-and-leave test it
        // stays 0.
        assertEquals(1L, AppPreferences.getInstance().getCurrentRemoveDownFreeTimes())

        // The saved picture: the red rectangle's pixels are now the ground's, the rest is as it was
        val saved = success.contentResolver.openInputStream(Uri.parse(success.intent.getStringExtra("ARG_RESULT_PATH")))!!
            .use { BitmapFactory.decodeStream(it) }
        // The saved picture keeps the source size, 300x200.
        assertEquals(photo.width to photo.height, saved.width to saved.height)
        var changedInside = 0
        for (x in 0 until photo.width) for (y in 0 until photo.height) {
            // A 2-pixel band around red is skipped: its pixels are neither counted nor required to
            // match.
            val inRed = x >= red.left - 2 && x < red.right + 2 && y >= red.top - 2 && y < red.bottom + 2
            if (inRed) {
                // Changes are counted only for red's own pixels, by exact comparison.
                if (red.contains(x, y) && saved.getPixel(x, y) != photo.getPixel(x, y)) changedInside++
            } else {
                // Every pixel outside the band must stay within close's tolerance of the source.
                assertTrue("pixel $x,$y changed outside the mask", close(saved.getPixel(x, y), photo.getPixel(x, y)))
            }
        }
        // 80 * 100 * 9 / 10 = 7200, so at least 7201 of red's pixels must have changed.
        assertTrue("only $changedInside of the object's pixels changed", changedInside > red.width() * red.height() * 9 / 10)
        // Red's centre (70, 100) must now be near white, the ground colour.
        assertTrue(close(Color.WHITE, saved.getPixel(red.centerX(), red.centerY())))
        driver.tap(success, R.id.btnHome)
        val home = driver.awaitScreen<HomeActivity>()
        // Home is opened with the extra that selects its AI tools tab.
        assertTrue(home.intent.getBooleanExtra("is_select_tab_ai_tools", false))
    }

    /** A rotation with the save sheet open closes the sheet; Save opens a new one, which saves the removal. */
    @Test
    fun aRotationWithTheSaveSheetOpenKeepsTheRemovalToSave() {
        // Declared var because the recreate below replaces the activity instance.
        var editor = toEditor()
        driver.waitUntil("the objects to be detected") { editor.model().messageEvent.value == "DETECT_OBJECT_SUCCESS" }
        tapAt(editor.findViewById<RemoveObjectView>(R.id.removeView), red.exactCenterX(), red.exactCenterY())
        driver.tap(editor, R.id.btnRemoveObject)
        driver.waitUntil("the removal") { editor.model().resultEvent.value == "REMOVE_OBJECT_SUCCESS" }
        driver.tap(editor, R.id.txtSave)
        // The editor is destroyed and rebuilt in the same controller, as on a rotation, while the
        // save sheet is open.
        editorController.recreate()
        driver.idle(2)
        // The old instance is destroyed, so the new one is taken from the controller.
        editor = editorController.get()
        assertNull(editor.supportFragmentManager.findFragmentByTag("bottom_sheet_tag"))
        driver.tap(editor, R.id.txtSave)
        val sheet = editor.supportFragmentManager.findFragmentByTag("bottom_sheet_tag") as DialogFragment
        ((sheet.requireView() as android.view.ViewGroup).getChildAt(1) as Button).performClick()
        val success = driver.awaitScreen<RemoveObjectSaveSuccessfullyActivity>()
        val saved = success.contentResolver.openInputStream(Uri.parse(success.intent.getStringExtra("ARG_RESULT_PATH")))!!
            .use { BitmapFactory.decodeStream(it) }
        // The removal made before the recreate is the one saved: red's centre comes out white.
        assertTrue(close(Color.WHITE, saved.getPixel(red.centerX(), red.centerY())))
    }

    /**
     * Each channel must differ by less than 12. So (255,255,255) and (245,250,255) are close,
     * while (255,255,255) and (240,255,255) are not.
     */
    private fun close(a: Int, b: Int): Boolean =
        Math.abs(Color.red(a) - Color.red(b)) < 12 && Math.abs(Color.green(a) - Color.green(b)) < 12 && Math.abs(Color.blue(a) - Color.blue(b)) < 12

    /** With nothing selected the overlay over Remove takes the tap: Remove does not run. */
    @Test
    fun withNothingSelectedRemoveDoesNotRun() {
        val editor = toEditor()
        val model = editor.model()
        driver.waitUntil("the objects to be detected") { model.messageEvent.value == "DETECT_OBJECT_SUCCESS" }
        val button = editor.findViewById<View>(R.id.btnRemoveObject)
        // These are the window coordinates of the button's top-left; adding half its size gives
        // its centre. Dispatching the tap to the decor view lets whatever is on top at that point
        // receive it.
        val at = IntArray(2).also { button.getLocationInWindow(it) }
        tapAt(editor.window.decorView, at[0] + button.width / 2f, at[1] + button.height / 2f)
        driver.idle(10)
        // No result event and no server call show that the overlay took the tap.
        assertNull(model.resultEvent.value)
        assertEquals(0, server.requestCount("/api/v4/remove-object"))

        // The same tap, once an object is selected, reaches Remove
        tapAt(editor.findViewById<RemoveObjectView>(R.id.removeView), red.exactCenterX(), red.exactCenterY())
        // The same window point now reaches Remove, because selecting an object hid the overlay.
        tapAt(editor.window.decorView, at[0] + button.width / 2f, at[1] + button.height / 2f)
        driver.waitUntil("the removal") { model.resultEvent.value == "REMOVE_OBJECT_SUCCESS" }
    }

    /** Back after a removal asks about the unsaved result; Leave closes the editor and saves nothing. */
    @Test
    fun backAfterARemovalAsksThenLeaveClosesTheEditor() {
        val editor = toEditor()
        val model = editor.model()
        driver.waitUntil("the objects to be detected") { model.messageEvent.value == "DETECT_OBJECT_SUCCESS" }
        tapAt(editor.findViewById<RemoveObjectView>(R.id.removeView), red.exactCenterX(), red.exactCenterY())
        driver.tap(editor, R.id.btnRemoveObject)
        driver.waitUntil("the removal") { model.resultEvent.value == "REMOVE_OBJECT_SUCCESS" }

        editor.onBackPressedDispatcher.onBackPressed()
        driver.idle(2)
        // UnsavedChangesDialog is a Dialog, not a fragment, so it is read through ShadowDialog.
        val dialog = ShadowDialog.getLatestDialog() as UnsavedChangesDialog
        assertTrue(dialog.isShowing)
        assertFalse(editor.isFinishing)
        // The Leave choice is the subtitleText view, checked by its text before it is tapped.
        val leave = driver.shown(dialog.window!!.decorView, R.id.subtitleText) as TextView
        assertEquals(editor.getString(R.string.save_dialog_negative), leave.text.toString())
        val at = IntArray(2).also { leave.getLocationInWindow(it) }
        // The tap lands at Leave's centre in the dialog window, found the same way as Remove's
        // centre above.
        tapAt(dialog.window!!.decorView, at[0] + leave.width / 2f, at[1] + leave.height / 2f)
        assertFalse(dialog.isShowing)
        assertTrue(editor.isFinishing)
        // Leaving saved nothing, so the free-removal counter is still 0.
        assertEquals(0L, AppPreferences.getInstance().getCurrentRemoveDownFreeTimes())
    }

    /** A segmentation error shows the failed-detection panel with its message and retry. */
    @Test
    fun aSegmentationFailureShowsTheDetectFailedPanel() {
        // Set before entering the editor so that its first segmentation request answers 500; the
        // retry below succeeds.
        server.failNext("/api/v4/segmentation", 500, "segmentation is failing")
        val editor = toEditor()
        val model = editor.model()
        driver.waitUntil("the detection to fail") { model.messageEvent.value == "DETECT_OBJECT_FAIL" }
        val message = driver.shown(editor, R.id.tvDetectFail) as TextView
        assertEquals(editor.getString(R.string.detect_failed), message.text.toString())
        // Remove and Save are hidden while the detection has failed.
        assertNull(driver.shown(editor, R.id.btnRemoveObject))
        assertNull(driver.shown(editor, R.id.txtSave))
        assertTrue(ViewModelProvider(editor)[DetectObjectsViewModel::class.java].uiState.value is UiState.Error)

        // Retry runs segmentation again, and this time it returns the two objects.
        driver.tap(editor, R.id.btnRetryDetect)
        driver.waitUntil("the detection on retry") { model.messageEvent.value == "DETECT_OBJECT_SUCCESS" }
        assertEquals(2, model.detectedObjects.size)
    }
}
