// Stand-in for the ad wrapper SDK's ad error (obfuscated in the tree as app.ads.AdLoadResult): what a failed
// load or show reports. The stand-in SDK never fills, so every load ends with noFill().
package app.ads

class AdLoadResult(val code: Int, val message: String) {

    override fun toString(): String = "AdLoadResult(code=$code, message=$message)"

    companion object {
        const val CODE_NO_FILL = 3

        fun noFill(): AdLoadResult = AdLoadResult(CODE_NO_FILL, "No fill")
    }
}
