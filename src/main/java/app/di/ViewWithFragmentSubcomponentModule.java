package app.di;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.migration.DisableInstallInCheck;

/**
 * It has no InstallIn, so the check is off. It makes ViewWithFragmentSubcomponent a child of FragmentSubcomponent.
 */
@DisableInstallInCheck
@Module(
    subcomponents = ViewWithFragmentSubcomponent.class
)
interface ViewWithFragmentSubcomponentModule {
  // Hands the subcomponent's builder to Hilt's managers under the builder type they ask for.
  @Binds
  ViewWithFragmentComponentBuilder bind(ViewWithFragmentSubcomponent.Builder builder);
}
