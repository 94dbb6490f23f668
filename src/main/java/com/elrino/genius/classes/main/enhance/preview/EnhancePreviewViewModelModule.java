package com.elrino.genius.classes.main.enhance.preview;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;

/**
 * An empty module installed in ViewModelComponent that adds no bindings.
 */
@Module
@InstallIn(ViewModelComponent.class)
abstract public class EnhancePreviewViewModelModule {
}
