package com.elrino.genius.classes.india.loading;

import dagger.hilt.internal.UnsafeCasts;
import activitybase.HiltActivity;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Base of INGenerateLoadingActivity: creates the activity component on first use and injects the activity once, when
 * its context becomes available.
 */
public abstract class BaseGenerateLoadingActivity<T> extends HiltActivity<T> {
    @Override
    protected void inject(Object component) {
        ((IndiaLoadingEntryPoint) component).inject(UnsafeCasts.<INGenerateLoadingActivity>unsafeCast(this));
    }

    /** Builds the screen's views; runs inside onCreate. */
    protected void setupContent() {
    }

    @Override
    protected void setupContentView() {
        setupContent();
    }

    /** Hides the system bars (a swipe shows them for a moment) when [enable] is true, else shows them. */
    public void setFullScreen(boolean enable) {
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        if (enable) {
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            controller.hide(WindowInsetsCompat.Type.systemBars());
        } else {
            controller.show(WindowInsetsCompat.Type.systemBars());
        }
    }
}
