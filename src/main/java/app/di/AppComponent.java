package app.di;

import app.alledor.repository.AlleDorRepositoryProvider;
import app.di3.AppModule;
import app.di3.DatabaseModule;

import dagger.Component;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * The application's singleton component, the root that the subcomponents in this package hang
 * from: ActivityRetainedSubcomponentModule and ServiceSubcomponentModule make their components its
 * children. Dagger writes DaggerAppComponent from it; base.BaseApplication builds that once per
 * process. Each entry point interface is implemented so that Hilt's managers, which cast this
 * component to the interface they need, find it.
 */
@Singleton
@Component(
    modules = {
        ApplicationContextModule.class,
        ActivityRetainedSubcomponentModule.class,
        ServiceSubcomponentModule.class,
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
        AppModule.class,
        DatabaseModule.class
    }
)
public abstract class AppComponent implements AppGeneratedInjector,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        AlleDorRepositoryProvider.RepositoryEntryPoint,
        SingletonComponent,
        GeneratedComponent {
}
