/*
 * Declares a Hilt view model extending AvatarViewModel. It receives four injected dependencies and
 * holds a prompt string that starts empty. It defines no methods of its own.
 */
package app.avatar2

import app.avatar.AvatarViewModel
import app.di2.AvatarConfigInjector
import app.di2.AvatarRepositoryInjector
import app.di2.StyleRepositoryInjector
import app.di2.ValidatePromptUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class GenerateAvatarViewModel @Inject constructor(
    private val generateAvatarUseCase: AvatarConfigInjector,
    private val getStylesUseCase: StyleRepositoryInjector,
    private val validatePromptUseCase: ValidatePromptUseCase,
    private val saveResultUseCase: AvatarRepositoryInjector
) : AvatarViewModel() {

    private var prompt: String =""

}
