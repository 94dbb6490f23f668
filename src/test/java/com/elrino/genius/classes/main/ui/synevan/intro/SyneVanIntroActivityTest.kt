/*
 * Opens SyneVanIntroActivity, checks that it has recorded itself as shown, then taps Start now. It
 * expects the picker to start from "home" with the expand-tool flag set, and the intro to finish.
 */
package com.elrino.genius.classes.main.ui.synevan.intro

import app.core.AppPreferences
import com.elrino.genius.classes.india.selectphoto.INAIGeneratorSelectionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SyneVanIntroActivityTest {
    /** Home's expand entry opens the intro, which marks itself shown; Start now opens the picker in expand mode. */
    @Test
    fun startNowOpensThePickerForTheExpandTool() {
        val intro = Robolectric.buildActivity(SyneVanIntroActivity::class.java).setup().get()
        // The flag is read right after setup, so creating the screen alone must set it.
        assertTrue(AppPreferences.getInstance().isShowSynevanIntro())
        intro.binding.btnStartNow.performClick()
        val picker = shadowOf(intro).nextStartedActivity
        assertEquals(INAIGeneratorSelectionActivity::class.java.name, picker.component!!.className)
        assertEquals("home", picker.getStringExtra("from_screen"))
        assertTrue(picker.getBooleanExtra("from_photo_expand_tool", false))
        // Finishing keeps the intro off the back stack once the picker opens.
        assertTrue(intro.isFinishing)
    }
}
