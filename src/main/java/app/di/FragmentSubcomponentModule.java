package app.di;

import dagger.Module;
import dagger.hilt.migration.DisableInstallInCheck;

/**
 * It has no InstallIn, so the check is off. It makes FragmentSubcomponent a child.
 */
@DisableInstallInCheck
@Module(
    subcomponents = FragmentSubcomponent.class
)
interface FragmentSubcomponentModule {
}
