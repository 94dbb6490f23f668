/*
 * The fragment-component entry point that inject in AdvancedSettingsHiltBottomSheet casts its
 * component to, so the sheet's fields get filled.
 */
package app.aisettings;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = AdvancedSettingsBottomSheet.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AiSettingsFragmentEntryPoint {
  void inject(AdvancedSettingsBottomSheet advancedSettingsBottomSheet);
}
