// Stand-in for the ad wrapper SDK's banner kind: a collapsible banner anchored at the top or the
// bottom of its container.
package app.ads

sealed class BannerConfig {
    data class Collapsible(val position: Position) : BannerConfig() {
        enum class Position { Top, Bottom }
    }
}
