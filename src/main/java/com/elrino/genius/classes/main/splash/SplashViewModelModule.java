package com.elrino.genius.classes.main.splash;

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
abstract public class SplashViewModelModule {
  // Puts SplashViewModel into the map that HiltViewModelFactory creates view models from.
  @Binds
  @IntoMap
  @LazyClassKey(SplashViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(SplashViewModel viewModel);
}
