package com.elrino.genius.classes.main.enhance.result;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;

/**
 * An empty module installed in ViewModelComponent that contributes no bindings.
 */
@Module
@InstallIn(ViewModelComponent.class)
abstract public class EnhanceResultViewModelModule {
}
