/*
 * Finds the current ViewModelStoreOwner. An owner provided through the composition is used first,
 * with the view tree's owner as the fallback.
 */
package viewmodelcompose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.lifecycle.ViewModelStoreOwner

object LocalViewModelStoreOwner {
    private val localStoreOwner = compositionLocalOf<ViewModelStoreOwner?> { null }

    val current
        @Composable get() = localStoreOwner.current
            ?: findViewTreeViewModelStoreOwner()
}
