/*
 * Two display modes, SAME_TIME and ALTERNATE, compared by identity like any enum.
 */
package app.ads2

enum class DisplayMode {
    SAME_TIME,
    ALTERNATE
}
