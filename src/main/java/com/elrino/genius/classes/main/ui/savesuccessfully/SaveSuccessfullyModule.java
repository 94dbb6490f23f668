/*
 * Empty Hilt module in the ViewModel component; it contributes no bindings.
 */
package com.elrino.genius.classes.main.ui.savesuccessfully;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;

@dagger.Module
@InstallIn(ViewModelComponent.class)
public abstract class SaveSuccessfullyModule {
}
