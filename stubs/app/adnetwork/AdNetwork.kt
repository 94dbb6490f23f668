// Stand-in for the ad wrapper SDK's mediation network names, used to give a network its own
// native layout (NetworkConfig).
package app.adnetwork

enum class AdNetwork {
    FACEBOOK
}
