package app.time

/** Where the app reads the current time. */
object ClockProvider {

    fun interface Clock {
        fun now(): Moment
    }

    /** The device clock. */
    val SYSTEM: Clock = Clock { Moment.fromEpochMillis(System.currentTimeMillis()) }

    /** The current moment on the device clock. */
    fun clock(): Moment = SYSTEM.now()
}
