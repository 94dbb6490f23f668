/*
 * Fullscreen main screen that takes its layout resource from a constructor default and leaves the
 * rest of its setup to MainBaseActivity.
 */
package com.elrino.genius.classes.main

import app.binding.MainActivityBinding
import app.di.ResourceIdsSetOne
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainActivity constructor(
    private val layoutResId: Int = ResourceIdsSetOne.mainLayout,
) : MainBaseActivity<MainActivityBinding>() {

    override fun getLayoutResId(): Int = layoutResId

    override fun setupView() {
        super.setupView()
        setFullscreen(true)
    }
}
