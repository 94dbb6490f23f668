package com.elrino.genius.classes.main;

import androidx.databinding.ViewDataBinding;

import dagger.hilt.internal.UnsafeCasts;
import base.HiltBindingActivity;

/**
 * Base for MainActivity in the form that Hilt writes for an @AndroidEntryPoint activity: it injects
 * the activity through MainActivityEntryPoint when its context becomes available, and gives it
 * Hilt's view model factory.
 */
public abstract class MainBaseActivity<T extends ViewDataBinding> extends HiltBindingActivity<T> {
    @Override
    protected void inject(Object component) {
        ((MainActivityEntryPoint) component).inject(UnsafeCasts.<MainActivity>unsafeCast(this));
    }
}
