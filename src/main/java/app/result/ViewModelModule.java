package app.result;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;

/**
 * This module declares no bindings of its own in ViewModelComponent.
 */
@InstallIn(ViewModelComponent.class)
@Module
public abstract class ViewModelModule {
}
