/*
 * Part of the activity component; BaseSelectPhotoActivity.inject casts the component to this type
 * and passes INAIGeneratorSelectionActivity to inject, which sets its injected members.
 */
package com.elrino.genius.classes.india.selectphoto;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = INAIGeneratorSelectionActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface IndiaSelectPhotoEntryPoint {
  void inject(INAIGeneratorSelectionActivity iNAIGeneratorSelectionActivity);
}
