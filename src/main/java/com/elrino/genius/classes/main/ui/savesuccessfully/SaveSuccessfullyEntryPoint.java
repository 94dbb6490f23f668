/*
 * Declares the injection hook the activity component implements, letting SaveSuccessfullyActivity
 * cast its component and inject its members.
 */
package com.elrino.genius.classes.main.ui.savesuccessfully;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = SaveSuccessfullyActivity.class
)
@GeneratedEntryPoint
public interface SaveSuccessfullyEntryPoint {
    void injectSaveSuccessfully(SaveSuccessfullyActivity activity);
}
