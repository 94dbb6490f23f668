package app.di;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.migration.DisableInstallInCheck;

/**
 * It has no InstallIn, so the check is off. It makes ViewModelSubcomponent a child of ActivityRetainedSubcomponent.
 */
@DisableInstallInCheck
@Module(
    subcomponents = ViewModelSubcomponent.class
)
interface ViewModelSubcomponentModule {
  // Hands the subcomponent's builder to Hilt's managers under the builder type they ask for.
  @Binds
  ViewModelComponentBuilder bind(ViewModelSubcomponent.Builder builder);
}
