/*
 * Composable lookup of the ViewModelStoreOwner attached to the hosting View's tree, returning null
 * when none is set.
 */
package viewmodelcompose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner

@Composable
internal fun findViewTreeViewModelStoreOwner(): ViewModelStoreOwner? {
    val view = LocalView.current
    return view.findViewTreeViewModelStoreOwner()
}
