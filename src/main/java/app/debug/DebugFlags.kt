/*
 * Holds one global debug switch, readable anywhere but settable only inside DebugFlags.
 */
package app.debug

object DebugFlags {
    var isEnabled = false
        private set
}
