/*
 * Exercises the service API key checks of the enhance, expand, segmentation and remove-object
 * repositories against an AiStubServer that requires "key-1". When the remote config fetch fails
 * and nothing is stored, all four calls end in the same error code. When remote config later
 * serves "key-1", the enhance call succeeds and the key ends up in AppPreferences. The calls run
 * through call, which keeps the main looper turning while they wait.
 */
package app.enhance.data

import aiserver.AiStubServer
import android.graphics.Bitmap
import android.util.Size
import androidx.test.core.app.ApplicationProvider
import apikey.ApiKeyManager
import app.core.AppPreferences
import app.di3.AppModule
import app.expand.ExpandAiParams
import app.expand.data.ExpandRepositoryImpl
import app.expand.data.RemoteConfigRepoImpl as ExpandRemoteConfig
import com.elrino.aigenerate.ServiceFactory
import com.elrino.aigenerate.network.repository.expand.ExpandRepository
import com.elrino.aigenerate.network.repository.removeobject.RemoveObjectRepository
import com.elrino.aigenerate.network.repository.segmentation.SegmentationRepository
import com.elrino.genius.App
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import removeobj.segmentation.RemoteConfigRepoImpl as RemoveRemoteConfig
import repository.RemoveAndSegmentRepositoryImpl
import result.Result

/**
 * The service API key guards, built as the app builds them (AppModule for enhance, the expand and
 * remove-object view model factories), against a stand-in server that asks for the key.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ApiKeyGuardTest {
    private lateinit var server: AiStubServer
    private val app = ApplicationProvider.getApplicationContext<App>()
    private val prefs get() = AppPreferences.getInstance()

    @Before
    fun startServer() {
        server = AiStubServer.start(0)
        // Requests without this key are refused, as the 401 in the second test shows.
        server.requireApiKey("key-1")
        System.setProperty("ai.server.url", server.baseUrl())
        app.onRemoteConfigReady()
    }

    @After
    fun stopServer() {
        // These FirebaseRemoteConfig fields are static, so each test's settings are undone here to
        // keep them from leaking into the next test.
        FirebaseRemoteConfig.FETCH_FAILS = false
        FirebaseRemoteConfig.SERVER_VALUES.remove("service_api_key")
        ApiKeyManager.setApiKey("")
        System.clearProperty("ai.server.url")
        server.stop()
    }

    private fun photo(): File {
        val png = ByteArrayOutputStream()
        // 40x30 matches the Size passed to removeObject.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png)
        return File(app.cacheDir, "photo.png").apply { writeBytes(png.toByteArray()) }
    }

    private fun expand() = ExpandRepositoryImpl(
        ServiceFactory.createInstance(ExpandRepository::class.java), ExpandRemoteConfig(prefs), prefs
    )

    private fun removeAndSegment() = RemoveAndSegmentRepositoryImpl(
        prefs, RemoveRemoteConfig(prefs),
        ServiceFactory.createInstance(SegmentationRepository::class.java),
        ServiceFactory.createInstance(RemoveObjectRepository::class.java),
    )

    /** Runs [block] off the main thread while the main looper delivers the remote config results. */
    private fun <T> call(block: suspend () -> T): T {
        // The block runs on IO so this thread can keep pumping the main looper while it waits.
        val job = CoroutineScope(Dispatchers.IO).async { block() }
        // Robolectric's main looper runs queued callbacks only when idled, so it is idled every 5
        // ms until the job completes or fails.
        while (job.isActive) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        // The job has already finished, so await returns at once or rethrows the exception the
        // block threw.
        return runBlocking { job.await() }
    }

    @Test
    fun withNoKeyStoredAndNoRemoteConfigEachGuardGivesMinus101() {
        // With the fetch failing, remote config cannot supply a key.
        FirebaseRemoteConfig.FETCH_FAILS = true
        val photo = photo()
        // Each result is cast to Result.Error, so a success fails the test with a cast exception.
        val codes = listOf(
            call { AppModule.provideEnhanceRepository().genEnhanceImageAi(photo.path) },
            call { expand().genExpandAi(ExpandAiParams(photo.path)) },
            call { removeAndSegment().getSegmentObject(photo) },
            call { removeAndSegment().removeObject(photo, photo, Size(40, 30)) },
        ).map { (it as Result.Error).code }
        assertEquals(listOf(-101, -101, -101, -101), codes)
    }

    @Test
    fun theKeyIsFetchedFromRemoteConfigStoredAndSent() {
        val photo = photo()
        // Remote config serves no key: the call goes without one, and the server's refusal reaches the caller
        val refused = call { AppModule.provideEnhanceRepository().genEnhanceImageAi(photo.path) }
        assertEquals(401, (refused as Result.Error).code)

        // Remote config now serves the key the server requires, so the next call can fetch it.
        FirebaseRemoteConfig.SERVER_VALUES["service_api_key"] = "key-1"
        val enhanced = call { AppModule.provideEnhanceRepository().genEnhanceImageAi(photo.path) }
        assertTrue(enhanced is Result.Success)
        // The fetched key is also stored in AppPreferences.
        assertEquals("key-1", prefs.getServiceApiKey())
    }
}
