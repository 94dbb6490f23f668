package concurrency

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren

object ScopeUtils {

    /** Cancels the jobs still running in [scope]; the scope itself stays usable. */
    fun cancel(scope: CoroutineScope) {
        scope.coroutineContext.cancelChildren()
    }
}
