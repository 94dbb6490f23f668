package listener

/**
 * Hears what happens on the premium (billing) screen opened for a placement, the `source`. The
 * registry that opens the screen calls [onStarted] when it shows, [onCompleted] when the user
 * buys, [onClosed] when it closes, and [onCancel] or [onSourceFailed] when the purchase is
 * cancelled or fails. The screens name these moments differently, so each of the first three
 * passes on to its other names by default; a listener overrides the names it uses.
 */
interface SourceListener {

    fun onStarted(source: String) {
        onSourceStarted(source)
    }

    fun onCompleted(source: String) {
        onSourceChanged(source)
        onConfirm(source)
    }

    fun onClosed(source: String) {
        onSourceFinished(source)
        onDismiss(source)
    }

    fun onSourceStarted(source: String) {}

    /** The purchase state changed: the user bought. */
    fun onSourceChanged(source: String) {}

    fun onConfirm(source: String) {}

    fun onSourceFinished(source: String) {}

    fun onDismiss(source: String) {}

    fun onCancel(source: String) {}

    fun onSourceFailed(source: String) {}
}
