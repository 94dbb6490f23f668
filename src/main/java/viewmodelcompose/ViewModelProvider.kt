/*
 * Gets a ViewModel from the owner's store by first choosing a factory and then looking the model
 * up by key or by class.
 */
package viewmodelcompose

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

internal fun <VM : ViewModel> getViewModel(
    owner: ViewModelStoreOwner,
    modelClass: KClass<VM>,
    key: String?,
    factory: ViewModelProvider.Factory?,
    extras: CreationExtras,
): VM {
    // An explicit factory wins, then the owner's default factory with the given extras, then a
    // provider built from the owner alone.
    val viewModelProvider = if (factory != null) {
        ViewModelProvider(owner.viewModelStore, factory, extras)
    } else if (owner is HasDefaultViewModelProviderFactory) {
        ViewModelProvider(owner.viewModelStore, owner.defaultViewModelProviderFactory, extras)
    } else {
        ViewModelProvider(owner)
    }
    // A non-null key lets several instances of the same class live in one store.
    return if (key != null) {
        viewModelProvider[key, modelClass.java]
    } else {
        viewModelProvider[modelClass.java]
    }
}
