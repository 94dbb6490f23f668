/*
 * Sealed set of states a feature module can be in, from unavailable through installing to
 * installed, plus a state that carries the Play session awaiting user confirmation.
 */
package com.elrino.artimindchatbox.dynamicfeature

import androidx.annotation.Keep
import com.google.android.play.core.splitinstall.SplitInstallSessionState

@Keep
sealed class ModuleStatus {

    data object Unavailable : ModuleStatus()

    data object Available : ModuleStatus()

    /**
     * Progress is a fraction, so 0.0 is just started and 1.0 is fully downloaded.
     */
    data class Installing(val progress: Double) : ModuleStatus()

    data object Installed : ModuleStatus()

    class RequiresConfirmation(val state: SplitInstallSessionState) : ModuleStatus()

}
