/*
 * Declares the method the activity component must provide, so the base activity can cast its
 * component to this type and inject EnhancePreviewActivity.
 */
package com.elrino.genius.classes.main.enhance.preview;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = EnhancePreviewActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface EnhancePreviewEntryPoint {
  void inject(EnhancePreviewActivity enhancePreviewActivity);
}
