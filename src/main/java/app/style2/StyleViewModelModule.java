/*
 * Binds StyleViewModel into Hilt's view model map in the view model graph, keyed by its class.
 */
package app.style2;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Pairs with the key module: that module marks the class, and this binding builds its instance.
 */
@Module
@InstallIn(ViewModelComponent.class)
public abstract class StyleViewModelModule {
  // Puts StyleViewModel into the map that HiltViewModelFactory creates view models from.
  @Binds
  @IntoMap
  @LazyClassKey(StyleViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(StyleViewModel viewModel);
}
