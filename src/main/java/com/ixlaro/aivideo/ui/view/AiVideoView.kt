/*
 * Holds one template at a time and rebuilds its whole preview on each preview call, releasing the
 * previous player first. Play and pause then drive that player and report to the player listener.
 * Export works on its own thread, and detaching from the window releases the player.
 */
package com.ixlaro.aivideo.ui.view

import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import app.player.IVideoDownloaderListener
import app.player.IVideoPlayerListener
import model.TemplateProject
import ratio.AspectRatio
import java.io.File
import java.net.URL

/**
 * Preview of a video template: the template's picture part shown at the chosen ratio, with the
 * template's audio played by the platform MediaPlayer. [exportVideo] writes the template's
 * rendered clip, as the template server serves it, to a file.
 */
class AiVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val frame = ImageView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
    /**
     * Lets the export thread call the downloader listener back on the main thread.
     */
    private val main = Handler(Looper.getMainLooper())
    private var parentActivity: Activity? = null
    private var project: TemplateProject? = null
    private var player: MediaPlayer? = null
    /**
     * Starts true and returns to true on release, on pause and when the audio completes; only play
     * sets it false.
     */
    private var paused = true
    private var ratio = AspectRatio.RATIO_1_1
    private var playerListener: IVideoPlayerListener? = null
    private var downloaderListener: IVideoDownloaderListener? = null

    fun getParentActivity(): Activity? = parentActivity

    fun setParentActivity(activity: Activity) {
        parentActivity = activity
    }

    fun setIVideoPlayerListener(listener: IVideoPlayerListener) {
        playerListener = listener
    }

    fun setIVideoDownloaderListener(listener: IVideoDownloaderListener) {
        downloaderListener = listener
    }

    fun setupDefaultRatio(ratio: AspectRatio) = applyRatio(ratio)

    fun applyRatio(ratio: AspectRatio) {
        this.ratio = ratio
        // A 1:1 ratio shows the whole picture with margins, while any other ratio fills the frame
        // and crops.
        frame.scaleType = if (ratio == AspectRatio.RATIO_1_1) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.CENTER_CROP
    }

    fun setupVideoPreview(project: TemplateProject) = updateVideoPreview(project)

    /** Shows [project]'s picture part and prepares its audio; the listener hears onPrepared. */
    fun updateVideoPreview(project: TemplateProject) {
        this.project = project
        releasePlayer()
        // The picture comes from the first image part that has a path. If there is none, the frame
        // keeps what it showed before.
        project.parts.firstOrNull { it.isImage && it.path.isNotEmpty() }?.let { frame.setImageBitmap(BitmapFactory.decodeFile(it.path)) }
        // The first slot's value is taken as the audio path. With no slot, or with a path that is
        // not a file, no player is made.
        val audio = project.slots.firstOrNull()?.value.orEmpty()
        if (File(audio).isFile) {
            val created = MediaPlayer()
            player = runCatching {
                created.apply {
                    setDataSource(audio)
                    setOnCompletionListener { paused = true; playerListener?.onComplete() }
                    prepare()
                }
            }.onFailure { created.release() }.getOrNull()
        }
        playerListener?.onPrepared()
    }

    fun playTemplate(project: TemplateProject) = updateVideoPreview(project)

    fun refreshPreview() {
        project?.let { updateVideoPreview(it) }
    }

    fun isPaused(): Boolean = paused

    fun play() {
        paused = false
        player?.start()
        playerListener?.onPlay()
    }

    fun pause() {
        if (player?.isPlaying == true) player?.pause()
        paused = true
        playerListener?.onStop()
    }

    fun pausePlayback() = pause()

    fun pausePreview() = pause()

    /** Writes the template's clip to [path] off the main thread; the listener hears the outcome. */
    fun exportVideo(path: String, size: Int) {
        // The address is read before the thread starts, so a later preview change does not alter
        // an export already under way.
        val source = project?.video.orEmpty()
        Thread {
            // An empty address, or any exception while opening or copying, counts as not saved,
            // and the listener then hears onCancel.
            val saved = source.isNotEmpty() && runCatching {
                URL(source).openStream().use { input -> File(path).outputStream().use { input.copyTo(it) } }
            }.isSuccess
            main.post { if (saved) downloaderListener?.onSuccess() else downloaderListener?.onCancel() }
        }.start()
    }

    private fun releasePlayer() {
        player?.release()
        player = null
        paused = true
    }

    override fun onDetachedFromWindow() {
        releasePlayer()
        super.onDetachedFromWindow()
    }
}
