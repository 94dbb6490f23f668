/*
 * Part of the activity component; the savesuccess BaseBindingActivity.inject casts the component
 * to this type and passes INSaveSuccessfullyActivity to inject, filling its injected members.
 */
package com.elrino.genius.classes.india.savesuccess;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = INSaveSuccessfullyActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface IndiaSaveSuccessEntryPoint {
  void inject(INSaveSuccessfullyActivity iNSaveSuccessfullyActivity);
}
