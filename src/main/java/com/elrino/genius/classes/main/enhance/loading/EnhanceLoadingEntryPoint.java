/*
 * Part of the activity component; the enhance loading BaseBindingActivity.inject casts the
 * component to this type and passes EnhanceLoadingActivity to inject, filling its injected
 * members.
 */
package com.elrino.genius.classes.main.enhance.loading;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = EnhanceLoadingActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface EnhanceLoadingEntryPoint {
  void inject(EnhanceLoadingActivity enhanceLoadingActivity);
}
