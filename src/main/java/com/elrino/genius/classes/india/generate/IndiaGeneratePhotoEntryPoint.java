/*
 * Installed in the activity component, so that component implements inject;
 * BaseGenerateActivity.inject casts the component here and fills INGeneratePhotoActivity's
 * injected members.
 */
package com.elrino.genius.classes.india.generate;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = INGeneratePhotoActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface IndiaGeneratePhotoEntryPoint {
  void inject(INGeneratePhotoActivity iNGeneratePhotoActivity);
}
