/*
 * Closed set of avatar generation states, currently holding only Idle.
 */
package app.avatar

sealed class GenerationState {
    object Idle : GenerationState()
}
