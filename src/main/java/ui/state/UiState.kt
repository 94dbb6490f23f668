package ui.state

/**
 * UI state: idle, success with data, or error with a message.
 */
sealed class UiState<out T> {
    /**
     * With out T, Idle and Error, typed Nothing, fit any UiState<T>.
     */
    object Idle : UiState<Nothing>()
    data class Success<T>(val data: T) : UiState<T>()
    data class Error(val message: String) : UiState<Nothing>()
}
