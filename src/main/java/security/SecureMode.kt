package security

/**
 * Inherit defers to the caller's resolved value; explicit settings override it.
 */
fun resolveSecure(setting: SecureSetting, inherited: Boolean): Boolean =
    when (setting) {
        SecureSetting.SecureOn -> true
        SecureSetting.SecureOff -> false
        SecureSetting.Inherit -> inherited
    }
