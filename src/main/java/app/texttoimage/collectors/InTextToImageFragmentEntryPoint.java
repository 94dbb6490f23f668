package app.texttoimage.collectors;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = InTextToImageFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface InTextToImageFragmentEntryPoint {
  void inject(InTextToImageFragment inTextToImageFragment);
}
