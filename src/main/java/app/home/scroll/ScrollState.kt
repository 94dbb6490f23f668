/*
 * Keeps scroll flags in one lazily created instance, so every caller of getInstance reads and
 * writes the same values. The volatile field and the null check inside the lock stop two threads
 * from creating two instances.
 */
package app.home.scroll

class ScrollState private constructor() {
    companion object {
        @Volatile
        private var instance: ScrollState? = null

        fun getInstance(): ScrollState {
            return instance ?: synchronized(this) {
                if (instance == null) {
                    instance = ScrollState()
                }
                instance!!
            }
        }
    }

    private var _isScrolledToBottom = false

    /**
     * This flag is cleared while bar animations run, and ScrollBehaviorController sets it back
     * after 300 ms.
     */
    private var _isBehaviorAvailable = true
    private var _isBottomEnabled = true
    private var _isInteractive = true

    fun isScrolledToBottom() = _isScrolledToBottom

    fun isBehaviorAvailable() = _isBehaviorAvailable

    fun isBottomEnabled() = _isBottomEnabled

    fun setBehaviorAvailable(value: Boolean) {
        _isBehaviorAvailable = value
    }

    fun setScrolledToBottom(value: Boolean) {
        _isScrolledToBottom = value
    }

    fun setBottomEnabled(value: Boolean) {
        _isBottomEnabled = value
    }

}
