package com.elrino.genius.classes.india.generate

import activitybase.BaseActivity

/**
 * Base of the generate screens: [setUpViews] builds the screen's views inside onCreate, before the
 * subclass's own onCreate code runs.
 */
abstract class BaseGenerateActivity<T> : BaseActivity<T>() {

    open fun setUpViews() {}

    override fun inflateLayout() {
        super.inflateLayout()
        setUpViews()
    }
}
