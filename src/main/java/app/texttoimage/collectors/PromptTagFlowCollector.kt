/*
 * Feeds each emitted style list to styleListApplier, and a newer emission cancels any apply still
 * running.
 */
package app.texttoimage.collectors

import kotlinx.coroutines.flow.collectLatest

suspend fun promptTagFlowCollector(fragment: InTextToImageFragment) =
    getTextToImageViewModelOf(fragment).inspirationStylesFlow.collectLatest {
        styleListApplier(fragment, it)
    }
