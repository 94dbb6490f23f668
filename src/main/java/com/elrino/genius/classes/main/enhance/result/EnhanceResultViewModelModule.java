package com.elrino.genius.classes.main.enhance.result;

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
abstract public class EnhanceResultViewModelModule {
  // Puts EnhanceResultViewModel into the map that HiltViewModelFactory creates view models from.
  @Binds
  @IntoMap
  @LazyClassKey(EnhanceResultViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(EnhanceResultViewModel viewModel);
}
