/*
 * Turns bottom bar selections into tab switches on HomeNavigationManager, passing for each tab the
 * fragment, tag and position the manager uses for it. Known item ids return true, so the bar marks
 * the item selected, and then trigger the activity's screen tracking; any other id returns false
 * without switching or tracking.
 */
package app.home.navigation

import android.view.MenuItem
import app.core.AnalyticsTracker
import app.di.ResourceIds
import com.elrino.genius.classes.india.home.HomeActivity
import com.google.android.material.navigation.NavigationBarView

class NavigationMenuListener(
    private val navigationManager: HomeNavigationManager,
    private val activity: HomeActivity
) : NavigationBarView.OnItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            ResourceIds.navArt -> openArtTab()
            ResourceIds.navTextImage -> openTextImageTab()
            ResourceIds.navAiTools -> openAiToolsTab()
            ResourceIds.navLibraryTools -> openLibraryToolsTab()
            else -> return false
        }
        // Tracking runs after showFragment has stored the new currentFragment, so it sees the tab
        // just opened.
        return true.also { refreshActivity() }
    }

    private fun openArtTab() {
        // The tag literals here must match the manager's private constants, or a recreated
        // activity would not find the added fragment by tag.
        navigationManager.showFragment(
            navigationManager.artFragment, 
            "tag_fragment_art", 
            0
        )
    }

    private fun openTextImageTab() {
        navigationManager.showFragment(
            navigationManager.textImageFragment, 
            "tag_fragment_text_image", 
            1
        )
    }

    private fun openAiToolsTab() {
        AnalyticsTracker.logEvent("tab_ai_tool_click")
        navigationManager.showFragment(
            navigationManager.aiToolsFragment, 
            "tag_fragment_ai_tools", 
            2
        )
    }

    private fun openLibraryToolsTab() {
        AnalyticsTracker.logEvent("tab_ai_tool_click")
        navigationManager.showFragment(
            navigationManager.libraryToolsFragment, 
            "tag_fragment_library_tools", 
            3
        )
    }

    private fun refreshActivity() {
        activity.trackCurrentScreen()
    }
}
