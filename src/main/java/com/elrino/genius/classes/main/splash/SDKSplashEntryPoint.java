/*
 * Declares the injection method for SDKSplashActivity, which the activity component provides and
 * SDKSplashBaseActivity calls after a cast.
 */
package com.elrino.genius.classes.main.splash;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = SDKSplashActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SDKSplashEntryPoint {
  void inject(SDKSplashActivity sDKSplashActivity);
}
