/*
 * Turns a SecureFlagPolicy into a boolean and returns the inherited value for Inherit.
 */
package security

import androidx.compose.ui.window.SecureFlagPolicy

fun resolveSecure(setting: SecureFlagPolicy, inherited: Boolean): Boolean =
    when (setting) {
        SecureFlagPolicy.SecureOn -> true
        SecureFlagPolicy.SecureOff -> false
        SecureFlagPolicy.Inherit -> inherited
    }
