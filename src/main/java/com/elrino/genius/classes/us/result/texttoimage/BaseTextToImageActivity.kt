package com.elrino.genius.classes.us.result.texttoimage

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.ui.BaseBindingActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Base of TextToImageLoadingActivity: the Hilt glue (component, injection, view model factory) and
 * the screen's hooks. After the binding's own hooks, onCreate runs [initViews] and then
 * [setupBackHandler]; [releaseAds] runs when the screen is destroyed.
 */
abstract class BaseTextToImageActivity<B : ViewDataBinding> : BaseBindingActivity<B>(),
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
        initViews()
        setupBackHandler()
    }

    override fun onDestroy() {
        releaseAds()
        super.onDestroy()
        savedStateHandleHolder?.clear()
    }

    protected open fun injectActivity() {
        if (!injected) {
            injected = true
            (generatedComponent() as TextToImageLoadingEntryPoint)
                .injectTextToImageLoading(this as TextToImageLoadingActivity)
        }
    }

    protected open fun initViews() {}

    protected open fun setupBackHandler() {}

    /** Lets the screen drop its ads when it is destroyed. */
    protected open fun releaseAds() {}

    /** Shows the screen's content, or hides it when [isVisible] is false. */
    fun applyVisibility(isVisible: Boolean) {
        binding.root.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
