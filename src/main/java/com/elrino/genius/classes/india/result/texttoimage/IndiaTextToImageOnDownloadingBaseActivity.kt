/*
 * Hilt wiring for IndiaTextToImageOnDownloadingActivity: a lazily built component manager supplies
 * the activity component, and the context-available listener injects the activity once through
 * IndiaTextToImageOnDownloadingEntryPoint. onCreate fills the saved-state holder before bindData
 * runs. The loading dialog is built on the first setLoading(true), reused afterwards, and
 * dismissed in onDestroy.
 */
package com.elrino.genius.classes.india.result.texttoimage

import android.content.Context
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.ui.BaseBindingActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import loading.LoadingDialog

/**
 * Base of IndiaTextToImageOnDownloadingActivity: the Hilt glue (component, injection, view model
 * factory), the [bindData] hook that onCreate runs after the binding's own hooks, and the loading
 * dialog behind [setLoading].
 */
abstract class IndiaTextToImageOnDownloadingBaseActivity<B : ViewDataBinding> : BaseBindingActivity<B>(),
    GeneratedComponentManagerHolder {

    private var savedStateHandleHolder: SavedStateHandleHolder? = null
    private val componentManager: ActivityComponentManager by lazy { ActivityComponentManager(this) }
    /**
     * Turns later injectActivity calls into no-ops, so members are injected only once.
     */
    private var injected = false
    private var loadingDialog: LoadingDialog? = null

    init {
        // Fires inside ComponentActivity.onCreate, before bindData, so injected members are ready
        // there.
        addOnContextAvailableListener { _: Context -> injectActivity() }
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun componentManager(): ActivityComponentManager = componentManager

    /**
     * Classes in Hilt's view model key set come from Hilt's map; all others come from the default
     * factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a Hilt application the holder stays null, and onDestroy has nothing to clear.
        if (application is GeneratedComponentManager<*>) {
            savedStateHandleHolder = componentManager.savedStateHandleHolder.also {
                // A fresh holder takes the creation extras so that Hilt view models can get a
                // SavedStateHandle.
                if (it.isInvalid) it.setExtras(defaultViewModelCreationExtras)
            }
        }
        bindData()
    }

    override fun onDestroy() {
        // Dismissed while the window still exists, before super.onDestroy.
        loadingDialog?.dismiss()
        super.onDestroy()
        savedStateHandleHolder?.clear()
    }

    protected open fun injectActivity() {
        if (!injected) {
            injected = true
            (generatedComponent() as IndiaTextToImageOnDownloadingEntryPoint)
                .injectIndiaTextToImageOnDownloading(this as IndiaTextToImageOnDownloadingActivity)
        }
    }

    protected open fun bindData() {}

    /** Shows the loading dialog while [loading] is true, and closes it otherwise. */
    fun setLoading(loading: Boolean) {
        if (loading) {
            // setLoading(false) before any true finds a null field and does nothing.
            val dialog = loadingDialog ?: LoadingDialog(this).also { loadingDialog = it }
            dialog.show()
        } else {
            loadingDialog?.dismiss()
        }
    }
}
