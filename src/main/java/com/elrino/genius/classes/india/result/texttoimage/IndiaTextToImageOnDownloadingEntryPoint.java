/*
 * Declares the one injection method Dagger implements on the activity component; calling it sets
 * the downloading activity's injected members, and the base activity's injected flag limits that
 * to one call.
 */
package com.elrino.genius.classes.india.result.texttoimage;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Lives in the activity component. IndiaTextToImageOnDownloadingBaseActivity.injectActivity casts
 * that component to this interface.
 */
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = IndiaTextToImageOnDownloadingActivity.class
)
@GeneratedEntryPoint
public interface IndiaTextToImageOnDownloadingEntryPoint {
    void injectIndiaTextToImageOnDownloading(IndiaTextToImageOnDownloadingActivity activity);
}
