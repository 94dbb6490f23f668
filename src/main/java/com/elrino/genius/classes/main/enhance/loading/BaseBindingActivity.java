package com.elrino.genius.classes.main.enhance.loading;

import androidx.databinding.ViewDataBinding;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for EnhanceLoadingActivity in the form that Hilt writes for an @AndroidEntryPoint activity: it injects
 * the activity through EnhanceLoadingEntryPoint when its context becomes available, and gives it
 * Hilt's view model factory.
 */
public abstract class BaseBindingActivity<T extends ViewDataBinding> extends base.HiltBindingActivity<T> {
    @Override
    protected void inject(Object component) {
        ((EnhanceLoadingEntryPoint) component).inject(UnsafeCasts.<EnhanceLoadingActivity>unsafeCast(this));
    }
}
