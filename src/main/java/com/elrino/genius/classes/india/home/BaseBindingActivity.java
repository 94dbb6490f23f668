package com.elrino.genius.classes.india.home;

import androidx.databinding.ViewDataBinding;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for HomeActivity in the form that Hilt writes for an @AndroidEntryPoint activity: it injects
 * the activity through IndiaHomeEntryPoint when its context becomes available, and gives it
 * Hilt's view model factory.
 */
public abstract class BaseBindingActivity<T extends ViewDataBinding> extends base.HiltBindingActivity<T> {
    @Override
    protected void inject(Object component) {
        ((IndiaHomeEntryPoint) component).inject(UnsafeCasts.<HomeActivity>unsafeCast(this));
    }
}
