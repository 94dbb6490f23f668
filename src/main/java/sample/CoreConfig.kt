package sample

import session.SessionStore

/** The photo picker's state. */
class CoreConfig private constructor() {

    /** Starts a new pick: the photo chosen in an earlier visit of the picker is dropped. */
    fun prepare() {
        SessionStore.instance.setPhoto(null)
    }

    companion object {
        private val instance = CoreConfig()

        fun getInstance(): CoreConfig = instance
    }
}
