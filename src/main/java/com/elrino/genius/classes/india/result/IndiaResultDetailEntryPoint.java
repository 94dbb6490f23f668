/*
 * Part of the activity component; BaseResultActivity.inject casts the component to this type and
 * passes InResultVideoUnavailableActivity to inject, which sets its injected members.
 */
package com.elrino.genius.classes.india.result;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = InResultVideoUnavailableActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface IndiaResultDetailEntryPoint {
  void inject(InResultVideoUnavailableActivity inResultVideoUnavailableActivity);
}
