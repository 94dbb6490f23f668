package app.result;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.android.components.ViewModelComponent;

/**
 * Binds GenerateResultViewModel into Hilt's view model map in ViewModelComponent.
 */
@InstallIn(ViewModelComponent.class)
@Module
public abstract class ViewModelModule {
  // Puts GenerateResultViewModel into the map that HiltViewModelFactory creates view models from.
  @Binds
  @IntoMap
  @LazyClassKey(GenerateResultViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(GenerateResultViewModel viewModel);
}
