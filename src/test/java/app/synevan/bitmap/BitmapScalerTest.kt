/*
 * Checks BitmapScaler's two resizers on a 200x100 source. scaleBitmap stretches to the exact
 * target and fitBitmap keeps the 2:1 ratio. Both hand back the source object itself when a target
 * side is zero or negative.
 */
package app.synevan.bitmap

import android.graphics.Bitmap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BitmapScalerTest {
    private val source = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)

    @Test
    fun scaleStretchesToTheTargetAndKeepsTheSourceForNoTarget() {
        val scaled = BitmapScaler.scaleBitmap(source, 400f, 400f)
        assertEquals(400, scaled.width)
        assertEquals(400, scaled.height)
        assertSame(source, BitmapScaler.scaleBitmap(source, 0f, 400f))
    }

    @Test
    fun fitKeepsTheAspectRatioOnEitherSide() {
        // The smaller scale decides: 300/200 = 1.5 beats 300/100 = 3, so 300x150; below, 50/100 =
        // 0.5 gives 100x50.
        val byWidth = BitmapScaler.fitBitmap(source, 300f, 300f)
        assertEquals(300 to 150, byWidth.width to byWidth.height)
        val byHeight = BitmapScaler.fitBitmap(source, 1000f, 50f)
        assertEquals(100 to 50, byHeight.width to byHeight.height)
        assertSame(source, BitmapScaler.fitBitmap(source, -1f, 50f))
    }
}
