/*
 * Checks the prompt validator's 800-character limit: length is measured after trimming outer
 * spaces, 801 characters are over it, and only characters past 800 get highlighted.
 */
package app.aisettings

import android.text.style.ForegroundColorSpan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PromptLengthValidatorTest {
    private val validator = PromptLengthValidator()

    @Test
    fun lengthIsCountedWithoutOuterSpacesAgainstTheLimit() {
        // Four padding spaces around 800 letters stay valid, since the trimmed length is exactly
        // 800.
        val padded = validator.validate("  " + "a".repeat(800) + "  ")
        assertTrue(padded.isValid)
        assertEquals(800, padded.length)
        val over = validator.validate("a".repeat(801))
        assertFalse(over.isValid)
        assertTrue(over.isOverLimit)
    }

    @Test
    fun onlyTheExcessIsHighlighted() {
        // At exactly the limit there is nothing to highlight, so the result is null.
        assertNull(validator.highlightOverLimit("a".repeat(800)))
        val text = validator.highlightOverLimit("a".repeat(850))!!
        val span = text.getSpans(0, text.length, ForegroundColorSpan::class.java).single()
        // With 850 letters there is one span over positions 800 to 850, covering the 50 excess
        // letters.
        assertEquals(800, text.getSpanStart(span))
        assertEquals(850, text.getSpanEnd(span))
    }
}
