/*
 * HiltViewModelFactory builds a ViewModelComponent for each view model it creates and reads this
 * binding there, but only for a class that IndiaHomeViewModelKeyModule also lists, so the two keys
 * must match.
 */
package com.elrino.genius.classes.india.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@Module
@InstallIn(ViewModelComponent.class)
public abstract class IndiaHomeViewModelModule {
  // Puts HomeViewModel into the map that HiltViewModelFactory creates view models from.
  @Binds
  @IntoMap
  @LazyClassKey(HomeViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(HomeViewModel viewModel);
}
