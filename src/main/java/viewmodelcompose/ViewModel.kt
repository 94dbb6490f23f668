/*
 * Two forwarding entry points. createViewModel passes a KClass on to getViewModel, and the
 * composable viewModel passes a Java class on to composeViewModel.
 */
package viewmodelcompose

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

fun <VM : ViewModel> createViewModel(
    owner: ViewModelStoreOwner,
    modelClass: KClass<VM>,
    key: String?,
    factory: ViewModelProvider.Factory?,
    extras: CreationExtras,
): VM {
    return getViewModel(owner, modelClass, key, factory, extras)
}

@Composable
fun <VM : ViewModel> viewModel(
    modelClass: Class<VM>,
    owner: ViewModelStoreOwner,
    key: String?,
    factory: ViewModelProvider.Factory?,
    extras: CreationExtras,
): VM {
    // Every argument is passed explicitly, so none of composeViewModel's default parameters apply.
    return composeViewModel(modelClass, owner, key, factory, extras)
}
