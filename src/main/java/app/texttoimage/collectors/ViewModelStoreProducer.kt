/*
 * Returns the ViewModelStore of the lazily held owner, and initializes that owner on the first
 * call if needed.
 */
package app.texttoimage.collectors

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val lazyOwner: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return lazyOwner.value.viewModelStore
    }
}
