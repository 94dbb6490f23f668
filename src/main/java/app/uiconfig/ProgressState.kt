package app.uiconfig

// Define possible states for an operation
sealed class ProgressState {
    data object Completed : ProgressState()
    /**
     * The error is nullable, so consumers must handle a failure with no cause.
     */
    data class Failed(val error: Throwable?) : ProgressState()
    data class Progressing(val progress: Float) : ProgressState()
}
