package com.elrino.genius.classes.india.result;

import dagger.hilt.internal.UnsafeCasts;
import base.HiltBindingActivity;

import androidx.databinding.ViewDataBinding;

/**
 * Base of InResultVideoUnavailableActivity: creates the activity component on first use and injects the activity once, when
 * its context becomes available.
 */
public abstract class BaseResultActivity<T extends ViewDataBinding> extends HiltBindingActivity<T> {
    @Override
    protected void inject(Object component) {
        ((IndiaResultDetailEntryPoint) component).inject(UnsafeCasts.<InResultVideoUnavailableActivity>unsafeCast(this));
    }
}
