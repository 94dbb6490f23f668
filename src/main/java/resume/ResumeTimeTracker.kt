package resume

/** The resume timeout the server last gave, read when the app comes back to the foreground. */
object ResumeTimeTracker {

    @Volatile
    var timeout: Long = 0L
        private set

    fun setTimeout(value: Long) {
        timeout = value
    }
}
