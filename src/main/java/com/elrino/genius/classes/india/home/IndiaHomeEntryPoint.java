/*
 * Part of the activity component; BaseBindingActivity.inject casts the component to this type and
 * passes HomeActivity to inject, filling its injected members.
 */
package com.elrino.genius.classes.india.home;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = HomeActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface IndiaHomeEntryPoint {
  void inject(HomeActivity homeActivity);
}
