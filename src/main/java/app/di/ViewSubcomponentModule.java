package app.di;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.migration.DisableInstallInCheck;

/**
 * It has no InstallIn, so the check is off. It makes ViewSubcomponent a child of ActivitySubcomponent.
 */
@DisableInstallInCheck
@Module(
    subcomponents = ViewSubcomponent.class
)
interface ViewSubcomponentModule {
  // Hands the subcomponent's builder to Hilt's managers under the builder type they ask for.
  @Binds
  ViewComponentBuilder bind(ViewSubcomponent.Builder builder);
}
