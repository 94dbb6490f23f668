/*
 * Describes the states a dynamic feature module can be in, with Play install session data or
 * install progress attached where a case needs it.
 */
package com.elrino.genius.dynamicfeature

import androidx.annotation.Keep
import com.google.android.play.core.splitinstall.SplitInstallSessionState

@Keep
sealed class ModuleStatus {
    data object Unavailable : ModuleStatus()
    data object Available : ModuleStatus()
    data object Installed : ModuleStatus()
    /**
     * A plain class, not a data class, so two instances are equal only when they are the same
     * object.
     */
    class SessionStateStatus(val state: SplitInstallSessionState) : ModuleStatus()
    data class Installing(val progress: Double) : ModuleStatus()
}
