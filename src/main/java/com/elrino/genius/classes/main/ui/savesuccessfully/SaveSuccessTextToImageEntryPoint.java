/*
 * Declares the injection hook installed in the activity component, so
 * SaveSuccessTextToImageActivity can cast its component and receive its dependencies.
 */
package com.elrino.genius.classes.main.ui.savesuccessfully;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = SaveSuccessTextToImageActivity.class
)
@GeneratedEntryPoint
public interface SaveSuccessTextToImageEntryPoint {
    void injectSaveSuccessTextToImage(SaveSuccessTextToImageActivity activity);
}
