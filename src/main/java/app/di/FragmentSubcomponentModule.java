package app.di;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.migration.DisableInstallInCheck;

/**
 * It has no InstallIn, so the check is off. It makes FragmentSubcomponent a child.
 */
@DisableInstallInCheck
@Module(
    subcomponents = FragmentSubcomponent.class
)
interface FragmentSubcomponentModule {
  // Hands the subcomponent's builder to Hilt's managers under the builder type they ask for.
  @Binds
  FragmentComponentBuilder bind(FragmentSubcomponent.Builder builder);
}
