/*
 * Tracks the install state of two on-demand Play feature modules and opens their screens. Play's
 * session-state flow is filtered per module, mapped to ModuleStatus and exposed as LiveData, while
 * one-off outcomes reach the screen through eventE. Selecting a feature opens its activity when
 * the module is installed, asks for confirmation when the last status calls for it, and otherwise
 * requests an install in viewModelScope. isVideoFeatureReady starts from the installed module list
 * and is set to true by the mapping flow once the video module installs.
 */
package com.elrino.genius.dynamicfeature

import android.util.Log
import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.play.core.ktx.requestInstall
import com.google.android.play.core.ktx.requestProgressFlow
import com.google.android.play.core.splitinstall.SplitInstallException
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

@Keep
class InstallFeatureViewModel(
    private val manager: SplitInstallManager
) : ViewModel() {

    companion object {
        const val TAG = "InstallFeatureViewModel"

        const val VIDEO_AI_MODULE = "aivideo"
        const val IN_VIDEO_AI_PACKAGE =
            "com.ixlaro.aivideo.ui.india.INDalroRenActivity"

        const val US_VIDEO_AI_PACKAGE =
            "com.ixlaro.aivideo.ui.us.UsDalroRenActivity"

        const val AI_AVATAR_MODULE = "aiAvatar"
        const val AI_AVATAR_PACKAGE = "SampleDev"

        const val UPDATE_CONFIRMATION_REQ_CODE = 69
        const val INSTALL_CONFIRMATION_REQ_CODE = 96
    }

    /**
     * Posted from coroutines and flow collectors, so postValue is used; if two events are posted
     * before the main thread runs, only the later one is delivered.
     */
    val eventE = MutableLiveData<Event>()

    /**
     * Passes on only those [SplitInstallSessionState]s of [upstream]
     * that concern [moduleName].
     */
    private class ModuleFilterFlow(
        private val upstream: Flow<SplitInstallSessionState>,
        private val moduleName: String
    ) : Flow<SplitInstallSessionState> by flow(
        {
            // A session may cover several modules; it passes when any of them matches, so a
            // session for aivideo and aiAvatar reaches both filters.
            class ModuleFilterCollector(
                private val downstream: FlowCollector<SplitInstallSessionState>
            ) : FlowCollector<SplitInstallSessionState> by FlowCollector({ state ->
                if (moduleName in state.moduleNames()) downstream.emit(state)
            })

            // Collecting inside the flow builder keeps this cold: each collector starts its own
            // upstream collection.
            upstream.collect(ModuleFilterCollector(this))
        }
    )

    /**
     * Maps each [SplitInstallSessionState] of [upstream] to a
     * [ModuleStatus].
     *
     * @see ModuleStatus
     */
    private class StatusMappingFlow(
        private val upstream: Flow<SplitInstallSessionState>,
        private val model: InstallFeatureViewModel
    ) : Flow<ModuleStatus> by flow(
        {
            // Turns each raw Play status code into the coarser ModuleStatus the screen renders,
            // with side effects on the view model for INSTALLED and FAILED.
            class StatusMappingCollector(
                private val downstream: FlowCollector<ModuleStatus>
            ) : FlowCollector<SplitInstallSessionState> by FlowCollector({ s ->
                when (s.status()) {
                    SplitInstallSessionStatus.UNKNOWN -> {
                        //0: Represents an unknown state.
                        Log.v(TAG, "UNKNOWN")
                        downstream.emit(ModuleStatus.Unavailable)
                    }

                    SplitInstallSessionStatus.PENDING -> {
                        //1:  The request is pending and will be downloaded when possible, depending on network type and download management rules.
                        Log.v(TAG, "PENDING")
                        downstream.emit(ModuleStatus.Installing(0.0))
                    }

                    // Progress is bytes downloaded over the total, for example 250 of 1000 bytes
                    // gives 0.25; a total of zero makes the double division yield NaN or Infinity.
                    SplitInstallSessionStatus.DOWNLOADING -> {
                        Log.v(
                            TAG,
                            "DOWNLOADING ${s.bytesDownloaded().toDouble() / s.totalBytesToDownload()}"
                        )
                        downstream.emit(
                            ModuleStatus.Installing(
                                s.bytesDownloaded().toDouble() / s.totalBytesToDownload()
                            )
                        )
                    }

                    // Reported as Installed as soon as the download ends, before the INSTALLING
                    // step that follows.
                    SplitInstallSessionStatus.DOWNLOADED -> {
                        Log.v(TAG, "DOWNLOADED")
                        downstream.emit(
                            ModuleStatus.Installed
                        )
                    }

                    SplitInstallSessionStatus.INSTALLING -> {
                        Log.v(TAG, "INSTALLING")
                        // Installing is shown as full progress because the download is done.
                        downstream.emit(ModuleStatus.Installing(1.0))
                    }

                    SplitInstallSessionStatus.INSTALLED -> {
                        Log.v(TAG, "INSTALLED")
                        // Only the video module flips this flag, and nothing here sets it back to
                        // false.
                        if (VIDEO_AI_MODULE in s.moduleNames()) model.isVideoFeatureReady = true
                        downstream.emit(
                            ModuleStatus.Installed
                        )
                    }

                    SplitInstallSessionStatus.FAILED -> {
                        Log.v(TAG, "FAILED")
                        model.eventE.postValue(Event.Failed(s))
                        // Going back to Available means a later selection falls through to a fresh
                        // install request.
                        downstream.emit(ModuleStatus.Available)
                    }

                    SplitInstallSessionStatus.CANCELED -> {
                        //7: Indicates that the module was not installed due to a cancellation by either the user or Google Play.
                        downstream.emit(ModuleStatus.Available)
                    }

                    SplitInstallSessionStatus.REQUIRES_USER_CONFIRMATION -> {
                        //8: Indicates that Google Play Store requires the user to confirm that they want to download the requested module.
                        Log.v(TAG, "REQUIRES_USER_CONFIRMATION")
                        // Keeps the session state so openActivityInOnDemandModule can forward it
                        // in a confirmation event.
                        downstream.emit(ModuleStatus.SessionStateStatus(s))

                    }

                    SplitInstallSessionStatus.CANCELING -> {
                        //9: Indicates that Play Store is in the process of canceling the request.
                        downstream.emit(ModuleStatus.Installing(0.0))
                    }

                    else -> {
                        // Any status code not listed above is treated as Unavailable.
                        downstream.emit(ModuleStatus.Unavailable)
                    }
                }
            })

            upstream.collect(StatusMappingCollector(this))
        }
    )

    /**
     * Chains Play's progress flow through the module filter and the status mapping. The catch sits
     * after both, so an exception from either ends this collection with one error event and a
     * final Unavailable. asLiveData starts collecting only while observed.
     */
    private fun getStatusLiveDataForModule(moduleName: String): LiveData<ModuleStatus> =
        ModuleFilterFlow(
            upstream = manager.requestProgressFlow(),
            moduleName = moduleName
        ).let { filteredFlow ->
            StatusMappingFlow(
                upstream = filteredFlow,
                model = this
            )
        }.catch {
            // The message is fixed whatever the exception was.
            eventE.postValue(Event.Error("Network Error"))
            emit(ModuleStatus.Unavailable)
        }.asLiveData()

    private fun openActivityInOnDemandModule(
        moduleName: String,
        activityClassName: String
    ) {
        // Asks the manager directly instead of the LiveData, so a module installed before this
        // view model existed is still recognised.
        val isInstalled =
            manager.installedModules.contains(moduleName)

        if (isInstalled) {
            viewModelScope.launch {
                Log.v(TAG, "open $activityClassName")
                eventE.postValue(Event.OpenActivity(activityClassName))
            }
        } else {
            // Reads the LiveData's last value, which stays null until it has been observed and
            // received a state; null leads to an install request. Any module name other than the
            // two constants throws.
            val moduleStatus = when (moduleName) {
                VIDEO_AI_MODULE -> videoModuleStatus.value

                AI_AVATAR_MODULE -> aiAvatarModuleStatus.value

                else -> throw IllegalArgumentException("Error")
            }

            // A pending confirmation is handed to the screen instead of starting a second install
            // request.
            if (moduleStatus is ModuleStatus.SessionStateStatus) {
                viewModelScope.launch {
                    eventE.postValue(Event.RequiresConfirmation(moduleStatus.state))
                }
            } else {
                requestModuleInstallation(moduleName)
            }
        }
    }

    /**
     * requestInstall suspends until Play accepts or rejects the request; only
     * SplitInstallException is turned into an Error event, and a null message becomes the text
     * "null".
     */
    private fun requestModuleInstallation(moduleName: String) {
        viewModelScope.launch {
            try {
                manager.requestInstall(listOf(moduleName))
            } catch (e: SplitInstallException) {
                eventE.postValue(Event.Error(e.message.toString()))
            }
        }
    }

    /**
     * Declared after eventE, which the mapping and catch steps post to.
     */
    val videoModuleStatus = getStatusLiveDataForModule(VIDEO_AI_MODULE)
    val aiAvatarModuleStatus = getStatusLiveDataForModule(AI_AVATAR_MODULE)

    /**
     * Starts from the modules already installed; the mapping flow can later set it to true.
     */
    var isVideoFeatureReady: Boolean = manager.installedModules.contains(VIDEO_AI_MODULE)

    /**
     * The IN and US entries share the video module and differ only in the activity they open.
     */
    fun invokeINVideoSelection() =
        openActivityInOnDemandModule(
            VIDEO_AI_MODULE,
            IN_VIDEO_AI_PACKAGE
        )

    fun invokeUSVideoSelection() =
        openActivityInOnDemandModule(
            VIDEO_AI_MODULE,
            US_VIDEO_AI_PACKAGE
        )

    fun invokeAiAvatarSelection() {
        openActivityInOnDemandModule(AI_AVATAR_MODULE, AI_AVATAR_PACKAGE)
    }

    /** What the screen acts on: a failed session, an error text, a module screen to open, a confirmation to ask. */
    sealed class Event {
        class Failed(val state: SplitInstallSessionState) : Event()
        class Error(val message: String) : Event()
        class OpenActivity(val className: String) : Event()
        class RequiresConfirmation(val state: SplitInstallSessionState) : Event()
    }
}
