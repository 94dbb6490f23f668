/*
 * Fills the category adapter, then passes the adapter's selected item, or null, to the view model.
 */
package app.texttoimage.collectors

import com.main.coreai.model.StyleCategory

suspend fun styleCategoryCollector(fragment: InTextToImageFragment, items: List<StyleCategory>) {
    // Empty lists are ignored, so the adapter keeps its earlier items.
    if (items.isEmpty()) return
    getCategoryAdapter(fragment)?.setItems(items)
    // Null is passed on when there is no adapter or no selected position.
    getTextToImageViewModelOf(fragment).setStyleCategory(getCategoryAdapter(fragment)?.selectedPosition?.let {
        getCategoryAdapter(fragment)?.getItem(it) as StyleCategory?
    })
}
