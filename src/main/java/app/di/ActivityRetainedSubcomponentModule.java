package app.di;

import dagger.Module;
import dagger.hilt.migration.DisableInstallInCheck;

/**
 * It has no InstallIn, so the check is off. Listing this module makes ActivityRetainedSubcomponent
 * a child.
 */
@DisableInstallInCheck
@Module(
    subcomponents = ActivityRetainedSubcomponent.class
)
interface ActivityRetainedSubcomponentModule {
}
