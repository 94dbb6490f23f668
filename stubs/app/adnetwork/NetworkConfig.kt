// Stand-in for the ad wrapper SDK's per-network native layout: the layout to inflate when the ad
// comes from that mediation network.
package app.adnetwork

data class NetworkConfig(val adNetwork: AdNetwork, val layoutId: Int)
