/*
 * Declares the Dagger subcomponent behind Hilt's view model creation, which Dagger implements from
 * this abstract class. HiltWrapper_HiltViewModelFactory_ViewModelModule supplies the factory side,
 * and each other listed module contributes the bindings of one or more of the app's view models. A
 * new view model's module must be added to this list, or the map the factory reads will hold no
 * entry for it. As Hilt's ViewModelComponent, it sits under the activity-retained component. A
 * view model can therefore receive activity-retained and singleton bindings, but nothing scoped to
 * an activity, fragment or view.
 */
package app.di;

import app.result.ViewModelModule;
import app.style2.StyleViewModelModule;
import com.elrino.genius.classes.india.home.IndiaHomeViewModelModule;
import com.elrino.genius.classes.india.loading.IndiaLoadingViewModelModule;
import com.elrino.genius.classes.main.enhance.loading.EnhanceLoadingViewModelModule;
import com.elrino.genius.classes.main.enhance.preview.EnhancePreviewViewModelModule;
import com.elrino.genius.classes.main.enhance.result.EnhanceResultViewModelModule;
import com.elrino.genius.classes.main.splash.SplashViewModelModule;
import generate.GeneratePhotoViewModelModule;
import app.art.INAlleDorViewModelModule;
import text2image.viewmodel.PositivePromptViewModelModule;
import com.elrino.genius.classes.main.ui.savesuccessfully.SaveSuccessfullyViewModelBindsModule;
import com.elrino.genius.classes.main.ui.selectphoto.AIGeneratorSelectionViewModelBindsModule;
import com.elrino.genius.classes.us.result.texttoimage.TextToImageViewModelModule;
import text2image.viewmodel.TextToImageGenerateViewModelModule;
import viewmodel.DetectObjectsViewModelModule;
import viewmodel.RemoveObjectsViewModelModule;

import dagger.Subcomponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.internal.GeneratedComponent;

/**
 * One instance per view model that HiltViewModelFactory creates. Its modules bind each
 * @HiltViewModel class into the view model map that ViewModelFactoriesEntryPoint hands out.
 */
@ViewModelScoped
@Subcomponent(
    modules = {
        HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
        SplashViewModelModule.class,
        GeneratePhotoViewModelModule.class,
        INAlleDorViewModelModule.class,
        PositivePromptViewModelModule.class,
        EnhancePreviewViewModelModule.class,
        EnhanceResultViewModelModule.class,
        ViewModelModule.class,
        SaveSuccessfullyViewModelBindsModule.class,
        AIGeneratorSelectionViewModelBindsModule.class,
        IndiaHomeViewModelModule.class,
        IndiaLoadingViewModelModule.class,
        EnhanceLoadingViewModelModule.class,
        TextToImageViewModelModule.class,
        StyleViewModelModule.class,
        TextToImageGenerateViewModelModule.class,
        DetectObjectsViewModelModule.class,
        RemoveObjectsViewModelModule.class
    }
)
public abstract class ViewModelSubcomponent implements ViewModelComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        GeneratedComponent {
  // ViewModelComponentBuilder already declares the setters Hilt calls, such as savedStateHandle,
  // so this interface adds none of its own.
  @Subcomponent.Builder
  interface Builder extends ViewModelComponentBuilder {
  }
}
