package viewmodelcompose

import androidx.compose.runtime.Composable
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Returns an existing ViewModel or creates a new one in the given [viewModelStoreOwner]
 * <p>
 * The created ViewModel is associated with the given scope and will be retained
 * as long as the scope is alive (e.g. if it is an {@link android.app.Activity}, until it is
 * finished).
 *
 * @param VM The type of the [ViewModel] to create
 * @param modelClass a [ViewModel] java class to create.
 * @param viewModelStoreOwner An object that owns a [ViewModelStore].
 * @param key The key to use to identify the ViewModel.
 * @param factory a [ViewModelProvider.Factory] to use to create an instance of the ViewModel.
 * @param extras A [CreationExtras] to create an instance of the ViewModel.
 *
 * @return A ViewModel that is an instance of the given type [VM].
 */
@Composable
fun <VM : ViewModel> composeViewModel(
    modelClass: Class<VM>,
    viewModelStoreOwner: ViewModelStoreOwner = LocalViewModelStoreOwner.current
        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"),
    key: String? = null,
    factory: ViewModelProvider.Factory? = null,
    extras: CreationExtras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory)
        viewModelStoreOwner.defaultViewModelCreationExtras
    else
        CreationExtras.Empty,
): VM {
    // The Java class is converted because the shared lookup takes a KClass. Defaults resolve in
    // parameter order: the owner default throws when neither a composition local nor the view tree
    // supplies one, and extras fall back to Empty for owners without a default factory.
    return createViewModel(viewModelStoreOwner, modelClass.kotlin, key, factory, extras)
}
