package com.elrino.genius.classes.us.result.texttoimage

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import androidx.core.view.WindowCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import base.BaseBindingActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Base of UsTextToImageResultActivity: the Hilt glue (component, injection, view model factory),
 * the layout named by [layoutResId], and the window helpers the screen calls.
 */
abstract class TextToImageBaseActivity<B : ViewDataBinding> : BaseBindingActivity<B>(),
    GeneratedComponentManagerHolder {

    private var savedStateHandleHolder: SavedStateHandleHolder? = null
    private val componentManager: ActivityComponentManager by lazy { ActivityComponentManager(this) }
    private var injected = false

    init {
        addOnContextAvailableListener { _: Context -> injectActivity() }
    }



    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun componentManager(): ActivityComponentManager = componentManager

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is GeneratedComponentManager<*>) {
            savedStateHandleHolder = componentManager.savedStateHandleHolder.also {
                if (it.isInvalid) it.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        savedStateHandleHolder?.clear()
    }

    protected open fun injectActivity() {
        if (!injected) {
            injected = true
            (generatedComponent() as TextToImageResultEntryPoint)
                .injectUsTextToImageResult(this as UsTextToImageResultActivity)
        }
    }

    /** The screen has no toolbar of its own here: a subclass with one sets it up. */
    protected open fun setupToolbar() {}

    /** Lets the content draw under a transparent status bar when [enable] is true. */
    fun setStatusBarTransparent(enable: Boolean) {
        WindowCompat.setDecorFitsSystemWindows(window, !enable)
        if (enable) window.statusBarColor = Color.TRANSPARENT
    }
}
