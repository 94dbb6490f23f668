package com.elrino.genius.classes.main.enhance.preview;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.components.ViewModelComponent;

/**
 * Installed in ViewModelComponent: binds the view model into Hilt's view model map.
 */
@Module
@InstallIn(ViewModelComponent.class)
abstract public class EnhancePreviewViewModelModule {
  // Puts EnhancePreviewViewModel into the map that HiltViewModelFactory creates view models from.
  @Binds
  @IntoMap
  @LazyClassKey(EnhancePreviewViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(EnhancePreviewViewModel viewModel);
}
