/*
 * Immutable snapshot of the avatar generation screen, covering styles, the prompt and its
 * validation, results, progress and errors. The defaults describe an idle screen with nothing
 * selected.
 */
package app.avatar

import app.avatar.model.AvatarStyle

data class AvatarGenerationViewState(
    val isLoading: Boolean = false,
    val availableStyles: List<AvatarStyle> = emptyList(),
    val selectedStyle: AvatarStyle? = null,
    val currentPrompt: String = "",
    val isPromptValid: Boolean = false,
    val promptError: String = "",
    val generationResults: List<Any> = emptyList(),
    val isGenerating: Boolean = false,
    val generationProgress: Int = 0,
    val canGenerate: Boolean = true,
    val error: String? = null
)
