/*
 * Hosts the app's main screen with the layout passed to the constructor, defaulting to the main
 * layout constant, and lays it out edge to edge.
 */
package com.elrino.artimindchatbox.classes.main

import constants.AppConstants
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityMainBinding

@AndroidEntryPoint
class MainActivity(private val layoutRes: Int = AppConstants.activityMainLayout) : MainBaseActivity<ActivityMainBinding>() {

    override fun getLayoutRes(): Int {
        return layoutRes
    }

    override fun initViews() {
        super.initViews()
        setupWindowInsets(true)
    }
}
