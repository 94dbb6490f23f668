// Stand-in for the ad wrapper SDK's attribution settings: the app token and the tokens of the
// revenue events it reports. Only held.
package adsconfig

class AdSettings(val appToken: String) {
    private var eventToken = ""
    private var secondaryEventToken = ""

    fun setEventToken(token: String) {
        eventToken = token
    }

    fun setSecondaryEventToken(token: String) {
        secondaryEventToken = token
    }
}
