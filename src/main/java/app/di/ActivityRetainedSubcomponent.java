package app.di;

import app.avatar2.AvatarViewModelKeyModule;
import app.result.ActivityRetainedModule;
import app.style2.StyleViewModelKeyModule;
import app.viewmodel.AppViewModelKeyModule;
import app.viewmodel.FavoriteViewModelKeyModule;
import app.viewmodel.HistoryViewModelKeyModule;
import app.viewmodel.LanguageViewModelKeyModule;
import app.viewmodel.OnboardingViewModelKeyModule;
import gallery.GalleryViewModelKeyModule;
import generate.GenerateViewModelKeyModule;
import generate.presentation.GeneratePresentationViewModelKeyModule;
import brisavo.BrisaVoViewModelKeyModule;
import scene.SceneViewModelKeyModule;
import template.TemplateViewModelKeyModule;
import text2image.viewmodel.TextToImageGenerateViewModelKeyModule;
import text2image.viewmodel.TextToImagePromptViewModelKeyModule;
import upscale.UpscaleResultViewModelKeyModule;
import upscale.UpscaleViewModelKeyModule;
import viewmodel.MainViewModelKeyModule;
import viewmodel.SharedViewModelKeyModule;

import com.elrino.genius.classes.india.home.IndiaHomeViewModelKeyModule;
import com.elrino.genius.classes.india.loading.IndiaLoadingViewModelKeyModule;
import com.elrino.genius.classes.main.enhance.loading.EnhanceLoadingViewModelKeyModule;
import com.elrino.genius.classes.main.enhance.preview.EnhancePreviewViewModelKeyModule;
import com.elrino.genius.classes.main.enhance.result.EnhanceResultViewModelKeyModule;
import com.elrino.genius.classes.main.ui.savesuccessfully.SaveSuccessfullyViewModelModule;
import com.elrino.genius.classes.main.ui.selectphoto.AIGeneratorSelectionViewModelModule;
import com.elrino.genius.classes.main.splash.SplashViewModelKeyModule;
import com.elrino.genius.classes.us.result.texttoimage.TextToImageViewModelKeyModule;

import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.internal.GeneratedComponent;

/**
 * It outlives a single activity instance across configuration changes, so ActivityRetainedScoped
 * bindings survive rotation. Listing ActivitySubcomponentModule makes ActivitySubcomponent its
 * child. ActivityComponentBuilderEntryPoint lets ActivityComponentManager get the builder for that
 * child, so dropping either one breaks activity injection. The order of the modules means nothing
 * to Dagger. However, if two of these modules bind the same key, Dagger fails at compile time with
 * a duplicate binding error. A module added here must therefore not rebind a key that another one
 * already provides.
 */
@ActivityRetainedScoped
@Subcomponent(
    modules = {
        AIGeneratorSelectionViewModelModule.class,
        AppViewModelKeyModule.class,
        ActivitySubcomponentModule.class,
        ViewModelSubcomponentModule.class,
        AvatarViewModelKeyModule.class,
        EnhanceLoadingViewModelKeyModule.class,
        EnhancePreviewViewModelKeyModule.class,
        GenerateViewModelKeyModule.class,
        ActivityRetainedModule.class,
        FavoriteViewModelKeyModule.class,
        HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
        HiltWrapper_SavedStateHandleModule.class,
        HistoryViewModelKeyModule.class,
        IndiaHomeViewModelKeyModule.class,
        GalleryViewModelKeyModule.class,
        IndiaLoadingViewModelKeyModule.class,
        BrisaVoViewModelKeyModule.class,
        SharedViewModelKeyModule.class,
        TextToImageGenerateViewModelKeyModule.class,
        LanguageViewModelKeyModule.class,
        StyleViewModelKeyModule.class,
        MainViewModelKeyModule.class,
        EnhanceResultViewModelKeyModule.class,
        SaveSuccessfullyViewModelModule.class,
        SceneViewModelKeyModule.class,
        SplashViewModelKeyModule.class,
        OnboardingViewModelKeyModule.class,
        TextToImagePromptViewModelKeyModule.class,
        TemplateViewModelKeyModule.class,
        GeneratePresentationViewModelKeyModule.class,
        UpscaleViewModelKeyModule.class,
        TextToImageViewModelKeyModule.class,
        UpscaleResultViewModelKeyModule.class
    }
)
public abstract class ActivityRetainedSubcomponent implements ActivityRetainedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        GeneratedComponent {
}
