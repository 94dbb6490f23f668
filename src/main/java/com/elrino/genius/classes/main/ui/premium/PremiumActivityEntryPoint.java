/*
 * Declares the hook that Hilt's activity component implements, so PremiumActivity can cast that
 * component and have its members injected.
 */
package com.elrino.genius.classes.main.ui.premium;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = PremiumActivity.class
)
@GeneratedEntryPoint
public interface PremiumActivityEntryPoint {
    void injectPremium(PremiumActivity activity);
}
