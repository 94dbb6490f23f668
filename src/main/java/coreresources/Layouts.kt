/*
 * Gathers layout ids in one object, so shared widgets, native ads and reminder screens name their
 * layouts through these fields instead of R directly.
 */
package coreresources

import app.R

/** Layouts of the shared core widgets and the native ad layouts. */
object Layouts {
    val viewCustomSnackBar = R.layout.view_custom_snack_bar
    /**
     * The large and small native ad layouts are separate ids, and callers choose which one to
     * inflate.
     */
    val nativeLayoutLarge = R.layout.native_ad_large
    val nativeLayoutSmall = R.layout.native_ad_small
    /** Layout of the out-painting loading screen. */
    val activitySyneVanGenerating = R.layout.activity_out_painting_generating
    /**
     * The reminder2 layouts are plain ids; nothing in this object picks among them.
     */
    val reminder2_fragment_big_text = R.layout.reminder2_fragment_big_text
    val reminder2_fragment_large_style = R.layout.reminder2_fragment_large_style
    val reminder2_fragment_large_text = R.layout.reminder2_fragment_large_text
    val reminder2_fragment_large_text2 = R.layout.reminder2_fragment_large_text2
    val reminder2_fragment_large_text_continue = R.layout.reminder2_fragment_large_text_continue
    val reminder2_fragment_small_text = R.layout.reminder2_fragment_small_text
    val reminder2_fragment_small_text03 = R.layout.reminder2_fragment_small_text03
}
