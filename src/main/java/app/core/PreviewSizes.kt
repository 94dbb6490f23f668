/*
 * Computes preview dimensions once, from the system display width, and hands them out through
 * getters. Each size has a width that is a fraction of the screen width and a height that is that
 * width times an aspect factor, both cut to whole pixels.
 */
package app.core

import android.content.res.Resources
import android.util.Size

object PreviewSizes {
    /**
     * This is read once, when the object is first accessed. Later display or rotation changes are
     * not picked up by any size below.
     */
    private val screenWidth: Int = Resources.getSystem().displayMetrics.widthPixels
    /**
     * With a 1080 px wide screen this is 486 × 486. The tall variant gives 486 × 729 and the 1.78
     * variant gives 486 × 865.
     */
    private val squareSize: Size = Size(
        (screenWidth * 0.45f).toInt(), (screenWidth * 0.45f * 1f).toInt()
    )
    private val portraitSize: Size = Size(
        (screenWidth * 0.45f).toInt(), (screenWidth * 0.45f * 1.78f).toInt()
    )
    private val tallSize: Size = Size(
        (screenWidth * 0.45f).toInt(), (screenWidth * 0.45f * 1.5f).toInt()
    )
    private val smallPortraitSize: Size = Size(
        (screenWidth * 0.33f).toInt(), (screenWidth * 0.33f * 1.25f).toInt()
    )
    /**
     * This one uses Double rather than Float arithmetic. At 1080 px it gives 302 × 538.
     */
    private val storySize: Size = Size(
        (screenWidth * 0.28).toInt(), (screenWidth * 0.28 * 1.78).toInt()
    )
    private val largeSize: Size = Size(
        (screenWidth * 0.775).toInt(), (screenWidth * 0.775 * 1.25).toInt()
    )
    private val narrowSize: Size = Size(
        (screenWidth * 0.2f).toInt(), (screenWidth * 0.2f * 1.8f).toInt()
    )

    fun getSquareSize(): Size {
        return squareSize
    }

    fun getPortraitSize(): Size {
        return tallSize
    }

    fun getTallSize(): Size {
        return portraitSize
    }

    fun getStorySize(): Size {
        return storySize
    }

    fun getLargeSize(): Size {
        return largeSize
    }
}
