package com.elrino.genius.classes.main.splash;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;

/**
 * An empty module installed in ViewModelComponent that provides no bindings.
 */
@Module
@InstallIn(ViewModelComponent.class)
abstract public class SplashViewModelModule {
}
