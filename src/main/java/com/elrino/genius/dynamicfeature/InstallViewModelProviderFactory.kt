/*
 * Creates whichever ViewModel is requested by reflection, handing it the SplitInstallManager this
 * factory was built with.
 */
package com.elrino.genius.dynamicfeature

import androidx.annotation.Keep
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.play.core.splitinstall.SplitInstallManager

@Keep
class InstallViewModelProviderFactory(private val manager: SplitInstallManager) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Throws unless the requested class has a public constructor taking exactly one
        // SplitInstallManager.
        return modelClass.getConstructor(
            SplitInstallManager::class.java
        ).newInstance(manager)
    }
}
