/*
 * Checks the style preview screen under Robolectric. A style and the ENHANCE edit mode are stored
 * in the shared AppSettings before the activity starts. The screen must then show that style's
 * name and prompt, and Next must publish true on RxBus, switch the edit mode to AI_PICK_STYLE,
 * start the generator selection screen and finish itself.
 */
package com.elrino.genius

import android.content.Intent
import android.widget.TextView
import app.R
import app.rx.RxBus
import com.elrino.genius.Screens.shown
import com.elrino.genius.classes.india.preview.INPreviewAlleDorActivity
import com.elrino.genius.classes.india.selectphoto.INAIGeneratorSelectionActivity
import com.main.coreai.model.StyleModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import settings.AppSettings
import settings.EditMode

/** The style preview screen (nothing in the tree starts it): the selected style, then Next. */
@RunWith(RobolectricTestRunner::class)
class PreviewStyleScreenTest {

    @Test
    fun showsTheSelectedStyleAndNextOpensThePicker() {
        AppSettings.getInstance().setSelectedStyle(StyleModel(name = "Ink", positivePrompt = "ink sketch"))
        // ENHANCE is set first so that the later AI_PICK_STYLE check proves the click changed the
        // mode.
        AppSettings.getInstance().setEditMode(EditMode.ENHANCE)
        // Subscribing before the screen starts records every event from creation to the click, so
        // assertValue(true) also fails if anything else was published.
        val refreshes = RxBus.getInstance().publisher.test()
        val preview = Screens.start(Intent(Screens.app, INPreviewAlleDorActivity::class.java))
        assertEquals("Ink", (preview.shown(R.id.tvStyleName) as TextView).text.toString())
        assertEquals("ink sketch", (preview.shown(R.id.tvPrompt) as TextView).text.toString())
        preview.shown(R.id.btnNext).performClick()
        refreshes.assertValue(true)
        assertEquals(EditMode.AI_PICK_STYLE, AppSettings.getInstance().editMode)
        assertEquals(INAIGeneratorSelectionActivity::class.java.name, Screens.nextIntent()!!.component!!.className)
        assertTrue(preview.isFinishing)
    }
}
