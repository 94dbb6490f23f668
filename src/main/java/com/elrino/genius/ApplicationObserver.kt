/*
 * On every process resume, fetches a timeout from AiServiceUseCase on App.scope and passes it
 * first to ResumeTimeTracker, then to AppConfig.
 */
package com.elrino.genius

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import config.AppConfig
import kotlinx.coroutines.launch
import resume.ResumeTimeTracker
import app.teltano.AiServiceUseCase

class ApplicationObserver : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        configAppResumeState()
    }

    private fun configAppResumeState() {
        // This runs off the main thread; onLowMemory may cancel the job before the timeout is
        // stored, which leaves the previous values in place.
        App.scope.launch {
            val aiServiceUseCase = AiServiceUseCase()
            val timeout = aiServiceUseCase.getTimeout()
            ResumeTimeTracker.setTimeout(timeout)
            AppConfig.instance.updateTimeout(
                timeout
            )
        }
    }

}
