package app.player

/** Playback events of the template preview (AiVideoView). */
interface IVideoPlayerListener {
    fun onPlay()
    fun onStop()
    fun onComplete()
    fun onPrepared()
}

/** Events of a template video export (AiVideoView.exportVideo). */
interface IVideoDownloaderListener {
    fun onSuccess()
    fun onProgress(percent: Int)
    fun onCancel()
    fun onDenied()
}
