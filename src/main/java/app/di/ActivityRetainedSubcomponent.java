/*
 * Declares the Dagger subcomponent Hilt uses for the activity-retained scope, whose objects
 * outlive a single activity instance across configuration changes. The modules annotation gathers
 * the bindings this scope offers. One of them, ActivitySubcomponentModule, makes
 * ActivitySubcomponent a child that is built from here. Hilt's managers reach this component
 * through the interfaces it implements, and they create it through the nested Builder, which
 * ActivityRetainedSubcomponentModule binds as ActivityRetainedComponentBuilder in the parent
 * graph.
 */
package app.di;

import app.result.ActivityRetainedModule;
import app.style2.StyleViewModelKeyModule;
import text2image.viewmodel.TextToImageGenerateViewModelKeyModule;

import com.elrino.genius.classes.india.home.IndiaHomeViewModelKeyModule;
import viewmodel.DetectObjectsViewModelKeyModule;
import viewmodel.RemoveObjectsViewModelKeyModule;
import com.elrino.genius.classes.india.loading.IndiaLoadingViewModelKeyModule;
import com.elrino.genius.classes.main.enhance.loading.EnhanceLoadingViewModelKeyModule;
import com.elrino.genius.classes.main.enhance.preview.EnhancePreviewViewModelKeyModule;
import com.elrino.genius.classes.main.enhance.result.EnhanceResultViewModelKeyModule;
import com.elrino.genius.classes.main.ui.savesuccessfully.SaveSuccessfullyViewModelModule;
import com.elrino.genius.classes.main.ui.selectphoto.AIGeneratorSelectionViewModelModule;
import com.elrino.genius.classes.main.splash.SplashViewModelKeyModule;
import generate.GeneratePhotoViewModelKeyModule;
import app.art.INAlleDorViewModelKeyModule;
import text2image.viewmodel.PositivePromptViewModelKeyModule;
import com.elrino.genius.classes.us.result.texttoimage.TextToImageViewModelKeyModule;

import dagger.Subcomponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivitySavedStateHandleModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.internal.GeneratedComponent;

@ActivityRetainedScoped
@Subcomponent(
    modules = {
        AIGeneratorSelectionViewModelModule.class,
        ActivitySubcomponentModule.class,
        ViewModelSubcomponentModule.class,
        EnhanceLoadingViewModelKeyModule.class,
        EnhancePreviewViewModelKeyModule.class,
        ActivityRetainedModule.class,
        HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
        HiltWrapper_ActivitySavedStateHandleModule.class,
        IndiaHomeViewModelKeyModule.class,
        IndiaLoadingViewModelKeyModule.class,
        TextToImageGenerateViewModelKeyModule.class,
        StyleViewModelKeyModule.class,
        EnhanceResultViewModelKeyModule.class,
        SaveSuccessfullyViewModelModule.class,
        SplashViewModelKeyModule.class,
        GeneratePhotoViewModelKeyModule.class,
        INAlleDorViewModelKeyModule.class,
        PositivePromptViewModelKeyModule.class,
        DetectObjectsViewModelKeyModule.class,
        RemoveObjectsViewModelKeyModule.class,
        TextToImageViewModelKeyModule.class
    }
)
public abstract class ActivityRetainedSubcomponent implements ActivityRetainedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        GeneratedComponent {
  // Declares no methods of its own: Dagger implements what ActivityRetainedComponentBuilder
  // requires, and ActivityRetainedSubcomponentModule exposes this type to Hilt under that
  // interface.
  @Subcomponent.Builder
  interface Builder extends ActivityRetainedComponentBuilder {
  }
}
