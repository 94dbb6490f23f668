/*
 * Fragment-scoped Dagger subcomponent, a child of ActivitySubcomponent through
 * FragmentSubcomponentModule; it serves three fragment entry points, fragment view-model factories
 * and a builder for view-with-fragment subcomponents.
 */
package app.di;

import app.aisettings.AiSettingsFragmentEntryPoint;
import app.art.AlleDorFragmentEntryPoint;
import app.texttoimage.collectors.InTextToImageFragmentEntryPoint;

import dagger.Subcomponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.internal.GeneratedComponent;

@FragmentScoped
@Subcomponent(
    modules = ViewWithFragmentSubcomponentModule.class
)
public abstract class FragmentSubcomponent implements AiSettingsFragmentEntryPoint,
        AlleDorFragmentEntryPoint,
        InTextToImageFragmentEntryPoint,
        FragmentComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
        GeneratedComponent {
  /**
   * Dagger implements this from FragmentComponentBuilder, whose fragment setter makes the current
   * Fragment a binding here; FragmentSubcomponentModule binds it under that interface.
   */
  @Subcomponent.Builder
  interface Builder extends FragmentComponentBuilder {
  }
}
