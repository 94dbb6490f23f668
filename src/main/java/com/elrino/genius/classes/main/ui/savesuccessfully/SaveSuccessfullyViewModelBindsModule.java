/*
 * HiltViewModelFactory builds a ViewModelComponent for each view model it creates and reads this
 * binding there, but only when the activity-retained key set also names SaveSuccessfullyViewModel;
 * otherwise the default factory is used.
 */
package com.elrino.genius.classes.main.ui.savesuccessfully;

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
public abstract class SaveSuccessfullyViewModelBindsModule {
  // Puts SaveSuccessfullyViewModel into the map that HiltViewModelFactory creates view models from.
  @Binds
  @IntoMap
  @LazyClassKey(SaveSuccessfullyViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(SaveSuccessfullyViewModel viewModel);
}
