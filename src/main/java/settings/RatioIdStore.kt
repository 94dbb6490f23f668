package settings

/** The id of the ratio last chosen for generation, kept for this process. */
object RatioIdStore {
    private var ratioId: String? = null

    fun getRatioId(): String? = ratioId

    fun setRatioId(value: String?) {
        ratioId = value
    }
}
