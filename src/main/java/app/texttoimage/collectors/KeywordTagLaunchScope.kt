/*
 * Starts six sibling coroutines in the receiver scope, one per collector, so they run concurrently
 * and are all cancelled together with that scope.
 */
package app.texttoimage.collectors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.keywordTagLaunchScope(fragment: InTextToImageFragment) {
    launch { keywordListCollector(fragment) }
    launch { suggestionListCollector(fragment) }
    launch { promptTextCollector(fragment) }
    launch { toggleStateCollector(fragment) }
    launch { promptTagFlowCollector(fragment) }
    launch { styleCategoryFlowLauncher(fragment) }
}
