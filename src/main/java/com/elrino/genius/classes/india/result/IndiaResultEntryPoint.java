/*
 * Part of the activity component; ResultBaseActivity.inject casts the component to this type and
 * passes INGenerateResultActivity to inject, which sets its injected members.
 */
package com.elrino.genius.classes.india.result;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = INGenerateResultActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface IndiaResultEntryPoint {
  void inject(INGenerateResultActivity iNGenerateResultActivity);
}
