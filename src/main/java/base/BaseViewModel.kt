package base

import androidx.lifecycle.ViewModel

/** Base of the app's view models. */
abstract class BaseViewModel : ViewModel() {

    /** Log tag: the simple name of the concrete class. */
    protected fun logTag(): String = javaClass.simpleName

    /** The same log tag, read as a property. */
    protected val tag: String
        get() = logTag()
}
