package com.elrino.genius.classes.india.savesuccess;

import dagger.hilt.internal.UnsafeCasts;
import activitybase.HiltActivity;

/**
 * Base of INSaveSuccessfullyActivity: creates the activity component on first use and injects the activity once, when
 * its context becomes available. [T] names the binding the subclass keeps itself.
 */
public abstract class BaseBindingActivity<T> extends HiltActivity<T> {
    @Override
    protected void inject(Object component) {
        ((IndiaSaveSuccessEntryPoint) component).inject(UnsafeCasts.<INSaveSuccessfullyActivity>unsafeCast(this));
    }
}
