/*
 * Declares the Dagger subcomponent for Hilt's activity scope, a child of
 * ActivityRetainedSubcomponent through ActivitySubcomponentModule. Each screen entry-point
 * interface it implements turns that interface's methods into provision or injection methods of
 * this component. Code holding an activity's component can therefore cast it to the entry point
 * and pull what that screen needs. The Hilt interfaces it also implements provide view-model
 * factory creation and builders for fragment and view subcomponents, and
 * FragmentSubcomponentModule declares FragmentSubcomponent as its child.
 */
package app.di;

import com.elrino.genius.classes.india.generate.IndiaGeneratePhotoEntryPoint;
import com.elrino.genius.classes.india.home.IndiaHomeEntryPoint;
import com.elrino.genius.classes.india.loading.IndiaLoadingEntryPoint;
import com.elrino.genius.classes.india.result.IndiaResultDetailEntryPoint;
import com.elrino.genius.classes.india.result.IndiaResultEntryPoint;
import com.elrino.genius.classes.india.savesuccess.IndiaSaveSuccessEntryPoint;
import com.elrino.genius.classes.india.selectphoto.IndiaSelectPhotoEntryPoint;
import com.elrino.genius.classes.main.MainActivityEntryPoint;
import com.elrino.genius.classes.main.enhance.loading.EnhanceLoadingEntryPoint;
import com.elrino.genius.classes.main.enhance.preview.EnhancePreviewEntryPoint;
import com.elrino.genius.classes.main.enhance.result.EnhanceResultEntryPoint;
import com.elrino.genius.classes.main.remove_obj.ui.RemoveObjectEntryPoint;
import com.elrino.genius.classes.main.splash.SDKSplashEntryPoint;
import com.elrino.genius.classes.main.ui.premium.PremiumActivityEntryPoint;
import com.elrino.genius.classes.main.ui.savesuccessfully.SaveSuccessTextToImageEntryPoint;
import com.elrino.genius.classes.main.ui.savesuccessfully.SaveSuccessfullyEntryPoint;
import com.elrino.genius.classes.main.ui.selectphoto.AIGeneratorSelectionEntryPoint;
import com.elrino.genius.classes.us.result.texttoimage.TextToImageLoadingEntryPoint;
import com.elrino.genius.classes.india.result.texttoimage.IndiaTextToImageOnDownloadingEntryPoint;
import com.elrino.genius.classes.us.result.texttoimage.TextToImageResultEntryPoint;

import dagger.Subcomponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.internal.GeneratedComponent;

@ActivityScoped
@Subcomponent(
    modules = {
        FragmentSubcomponentModule.class,
        ViewSubcomponentModule.class,
        HiltWrapper_ActivityModule.class,
        HiltWrapper_DefaultViewModelFactories_ActivityModule.class
    }
)
public abstract class ActivitySubcomponent implements IndiaHomeEntryPoint,
        IndiaGeneratePhotoEntryPoint,
        IndiaLoadingEntryPoint,
        IndiaResultEntryPoint,
        IndiaResultDetailEntryPoint,
        IndiaSaveSuccessEntryPoint,
        IndiaSelectPhotoEntryPoint,
        MainActivityEntryPoint,
        EnhanceLoadingEntryPoint,
        EnhancePreviewEntryPoint,
        EnhanceResultEntryPoint,
        RemoveObjectEntryPoint,
        SDKSplashEntryPoint,
        PremiumActivityEntryPoint,
        SaveSuccessTextToImageEntryPoint,
        SaveSuccessfullyEntryPoint,
        AIGeneratorSelectionEntryPoint,
        TextToImageResultEntryPoint,
        TextToImageLoadingEntryPoint,
        IndiaTextToImageOnDownloadingEntryPoint,
        ActivityComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        ViewComponentManager.ViewComponentBuilderEntryPoint,
        GeneratedComponent {
  // Dagger implements this from ActivityComponentBuilder, whose activity setter makes the current
  // Activity a binding in this graph; ActivityComponentManager gets the builder through the
  // parent's ActivityComponentBuilderEntryPoint.
  @Subcomponent.Builder
  interface Builder extends ActivityComponentBuilder {
  }
}
