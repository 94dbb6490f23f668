package enhance.presentation.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Base ViewModel for all enhance tool screens.
 * Consolidates common loading/error state management logic.
 */
abstract class BaseEnhanceViewModel : ViewModel() {
    
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()
    
    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()
    
    /**
     * Sets the loading state.
     * @param loading The loading state to set.
     */
    protected fun setLoading(loading: Boolean) {
        _isLoading.value = loading
    }
    
    /**
     * Sets an error message.
     * @param message The error message to display, or null to clear.
     */
    protected fun setError(message: String?) {
        _errorMessage.value = message
    }
    
    /**
     * Launches a coroutine with automatic error handling and loading state management.
     * Sets loading to true before execution and false after completion.
     * Catches any exceptions and sets the error message.
     * 
     * @param block The suspending block to execute.
     */
    protected fun launchWithErrorHandling(block: suspend () -> Unit) {
        // Each call starts its own coroutine in viewModelScope, so the work is cancelled when the
        // ViewModel is cleared.
        viewModelScope.launch {
            try {
                setLoading(true)
                // Clears the error from an earlier run, so an old message is not shown during a
                // new attempt.
                setError(null)
                block()
            } catch (e: Exception) {
                // The error is null when the exception has no message, so the failure then shows
                // no text.
                setError(e.message)
            } finally {
                // Runs after success, failure or cancellation, so loading is reset whenever the
                // block ends.
                setLoading(false)
            }
        }
    }
}
