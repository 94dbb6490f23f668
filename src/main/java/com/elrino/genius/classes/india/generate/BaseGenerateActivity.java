package com.elrino.genius.classes.india.generate;

import dagger.hilt.internal.UnsafeCasts;
import activitybase.HiltActivity;

/**
 * Base of INGeneratePhotoActivity: creates the activity component on first use and injects the
 * activity once, when its context becomes available; [setUpViews] builds the screen's views inside
 * onCreate, before the subclass's own onCreate code runs.
 */
public abstract class BaseGenerateActivity<T> extends HiltActivity<T> {
    @Override
    protected void inject(Object component) {
        ((IndiaGeneratePhotoEntryPoint) component).inject(UnsafeCasts.<INGeneratePhotoActivity>unsafeCast(this));
    }

    /** Builds the screen's views; runs inside onCreate. */
    public void setUpViews() {
    }

    @Override
    protected void inflateLayout() {
        super.inflateLayout();
        setUpViews();
    }
}
