/*
 * Declares the injection method for RemoveObjectActivity, which the activity component provides
 * and RemoveObjectBaseActivity calls after a cast.
 */
package com.elrino.genius.classes.main.remove_obj.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = RemoveObjectActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface RemoveObjectEntryPoint {
  void inject(RemoveObjectActivity removeObjectActivity);
}
