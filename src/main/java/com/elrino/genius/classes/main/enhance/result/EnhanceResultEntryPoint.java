/*
 * Lists the injection method that ActivityComponent must expose for EnhanceResultActivity, which
 * EnhanceResultBaseActivity calls after casting its component.
 */
package com.elrino.genius.classes.main.enhance.result;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = EnhanceResultActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface EnhanceResultEntryPoint {
  void inject(EnhanceResultActivity enhanceResultActivity);
}
