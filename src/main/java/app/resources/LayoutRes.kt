/*
 * Layout resource ids under Kotlin names, each passed to an inflater or setContentView.
 */
package app.resources

import app.R

/** Layout resources read by role. */
object LayoutRes {
    val layoutSeekBarThumb = R.layout.layout_seek_bar_thumb
    val activity_in_result_video_unavailable = R.layout.activity_result_video_unavailable_in
    val activityEnhancePreview = R.layout.activity_enhance_preview
}
