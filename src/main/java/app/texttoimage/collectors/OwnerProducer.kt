/*
 * Defers the owner lookup: each call runs the wrapped producer again and does not cache the
 * result.
 */
package app.texttoimage.collectors

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducer(private val producer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return producer()
    }
}
