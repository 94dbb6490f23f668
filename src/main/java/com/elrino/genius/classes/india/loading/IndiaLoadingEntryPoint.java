/*
 * Part of the activity component; BaseGenerateLoadingActivity.inject casts the component to this
 * type and passes INGenerateLoadingActivity to inject, filling its injected members.
 */
package com.elrino.genius.classes.india.loading;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = INGenerateLoadingActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface IndiaLoadingEntryPoint {
  void inject(INGenerateLoadingActivity iNGenerateLoadingActivity);
}
