package com.elrino.genius.video

import android.os.Bundle
import androidx.lifecycle.Observer
import app.R
import com.elrino.genius.Screens
import com.elrino.genius.dynamicfeature.InstallFeatureViewModel
import com.elrino.genius.dynamicfeature.InstallFeatureViewModel.Event
import com.elrino.genius.dynamicfeature.InstallViewModelProviderFactory
import com.elrino.genius.dynamicfeature.ModuleStatus
import com.google.android.play.core.splitinstall.SplitInstallRequest
import com.google.android.play.core.splitinstall.model.SplitInstallErrorCode
import com.google.android.play.core.splitinstall.testing.FakeSplitInstallManagerFactory
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The aivideo module's install through Play feature delivery's own fake install manager, handed
 * to InstallFeatureViewModel by the program's factory: the session's states reach the view
 * model's module status, and a failed download reaches its events.
 */
@RunWith(RobolectricTestRunner::class)
class InstallFeatureTest {

    @Test
    fun aFailedDownloadReachesTheEvents() {
        val splits = File(Screens.app.filesDir, "splits").apply { mkdirs() }
        File(splits, "aivideo-master.apk").writeBytes(ByteArray(64))
        // A bundle's manifest names its language-split table (bundletool writes it); this build has
        // no language splits, and an XML without a <splits> table reads as none.
        shadowOf(Screens.app.packageManager).getInternalMutablePackageInfo(Screens.app.packageName)
            .applicationInfo!!.metaData = Bundle().apply { putInt("com.android.vending.splits", R.xml.file_paths) }
        val manager = FakeSplitInstallManagerFactory.createNewInstance(Screens.app, splits)
        manager.setShouldNetworkError(true)
        val model = InstallViewModelProviderFactory(manager).create(InstallFeatureViewModel::class.java)
        val statuses = ArrayList<ModuleStatus>()
        val events = ArrayList<Event>()
        model.videoModuleStatus.observeForever(Observer { statuses += it })
        model.eventE.observeForever(Observer { events += it })
        assertTrue("not installed yet", !model.isVideoFeatureReady)

        manager.startInstall(SplitInstallRequest.newBuilder().addModule(InstallFeatureViewModel.VIDEO_AI_MODULE).build())
        Screens.idleUntil(10) { events.isNotEmpty() }

        assertTrue("pending first: $statuses", statuses.first() is ModuleStatus.Installing)
        assertEquals(ModuleStatus.Available, statuses.last())
        val failed = events.single() as Event.Failed
        assertEquals(SplitInstallErrorCode.NETWORK_ERROR, failed.state.errorCode())
        assertTrue(!model.isVideoFeatureReady)
    }
}
