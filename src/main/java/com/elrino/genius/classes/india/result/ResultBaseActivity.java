package com.elrino.genius.classes.india.result;

import dagger.hilt.internal.UnsafeCasts;
import activitybase.HiltActivity;

/**
 * Base of INGenerateResultActivity: creates the activity component on first use and injects the activity once, when
 * its context becomes available.
 */
public abstract class ResultBaseActivity<T> extends HiltActivity<T> {
    @Override
    protected void inject(Object component) {
        ((IndiaResultEntryPoint) component).inject(UnsafeCasts.<INGenerateResultActivity>unsafeCast(this));
    }

    /** Draws behind the system bars when [enable] is true; else fits inside them. */
    public void setupWindow(boolean enable) {
        setupEdgeToEdge(enable);
    }
}
