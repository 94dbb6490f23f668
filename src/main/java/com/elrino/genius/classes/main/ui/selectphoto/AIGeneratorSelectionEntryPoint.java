/*
 * Declares the injection hook installed in the activity component, so AIGeneratorSelectionActivity
 * can cast its component and receive its dependencies.
 */
package com.elrino.genius.classes.main.ui.selectphoto;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = AIGeneratorSelectionActivity.class
)
@GeneratedEntryPoint
public interface AIGeneratorSelectionEntryPoint {
    void injectAIGeneratorSelection(AIGeneratorSelectionActivity activity);
}
