package com.elrino.genius.classes.us.result.texttoimage;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Lives in the activity component. BaseTextToImageActivity.injectActivity casts that component to
 * this interface.
 */
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = TextToImageLoadingActivity.class
)
@GeneratedEntryPoint
public interface TextToImageLoadingEntryPoint {
    void injectTextToImageLoading(TextToImageLoadingActivity activity);
}
