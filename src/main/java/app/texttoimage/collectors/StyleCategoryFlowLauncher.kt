/*
 * Routes each category list to styleCategoryCollector, and newer emissions cancel any handling
 * still unfinished.
 */
package app.texttoimage.collectors

import kotlinx.coroutines.flow.collectLatest

suspend fun styleCategoryFlowLauncher(fragment: InTextToImageFragment) =
    getTextToImageViewModelOf(fragment).styleCategoriesFlow.collectLatest {
        styleCategoryCollector(fragment, it)
    }
