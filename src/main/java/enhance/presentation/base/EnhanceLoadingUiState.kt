package enhance.presentation.base

/**
 * Base UI state for loading/processing screens in enhance tools.
 */
data class EnhanceLoadingUiState(
    val progress: Nothing? = null,
    val isComplete: Boolean = false,
    val error: String? = null
)
