/*
 * Declares the fragment-component hook through which Hilt injects AlleDorFragment;
 * BaseBindingFragment.inject casts the component to this type.
 */
package app.art;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = AlleDorFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AlleDorFragmentEntryPoint {
  void inject(AlleDorFragment alleDorFragment);
}
