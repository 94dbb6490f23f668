package app.di;

import app.aisettings.AiSettingsFragmentEntryPoint;
import collection.CollectionFragmentEntryPoint;
import discover.DiscoverFragmentEntryPoint;
import gallery.GalleryFragmentEntryPoint;
import intro.IntroFragmentEntryPoint;

import dagger.Subcomponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.internal.GeneratedComponent;

/**
 * One instance is made per fragment, as a child of ActivitySubcomponent. The entry point
 * interfaces let a cast of this component to each of them succeed.
 * ViewWithFragmentComponentBuilderEntryPoint supplies the builder for its view-level child.
 */
@FragmentScoped
@Subcomponent(
    modules = ViewWithFragmentSubcomponentModule.class
)
public abstract class FragmentSubcomponent implements GalleryFragmentEntryPoint,
        IntroFragmentEntryPoint,
        CollectionFragmentEntryPoint,
        DiscoverFragmentEntryPoint,
        AiSettingsFragmentEntryPoint,
        FragmentComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
        GeneratedComponent {
}
