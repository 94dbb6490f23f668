/*
 * Runs EnhanceRemoteDataSource against an AiStubServer. Each test starts the server on a free
 * port, puts its url in the ai.server.url property, sets up NetworkClient and collects the whole
 * enhance flow. A readable 60x40 PNG ends PROCESSING then COMPLETED with a 120x80 picture on disk.
 * A missing file ends FAILED with no path.
 */
package app.enhance

import aiserver.AiStubServer
import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.test.core.app.ApplicationProvider
import com.elrino.aigenerate.network.repository.common.HandlerApiWithImageRepo
import com.elrino.aigenerate.network.repository.enhance.EnhanceNetworkRepository
import com.elrino.aigenerate.network.service.EnhanceService
import com.elrino.aigenerate.network.service.FileTransferService
import image.enhance.EnhanceRequest
import image.enhance.EnhanceStatus
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import network.NetworkClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Native graphics mode makes Bitmap compress and decode work on real pixels, which the size check
 * relies on.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EnhanceRemoteDataSourceTest {
    private lateinit var server: AiStubServer
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun startServer() {
        // Port 0 lets the system choose a free port, read back through baseUrl.
        server = AiStubServer.start(0)
        System.setProperty("ai.server.url", server.baseUrl())
        NetworkClient.instance.initialize(app, 1L, "AI_Genius", null, null, false)
        NetworkClient.instance.setBaseUrl("https://enhance-core.example/")
    }

    @After
    fun stopServer() {
        // Cleared after each test so the property does not carry over to other tests in the same
        // JVM.
        System.clearProperty("ai.server.url")
        server.stop()
    }

    private fun dataSource(): EnhanceRemoteDataSource {
        // One FileTransferService instance is shared by the network repository and the image
        // handler.
        val transfer = NetworkClient.instance.create(FileTransferService::class.java)
        return EnhanceRemoteDataSource(
            EnhanceNetworkRepository(
                NetworkClient.instance.create(EnhanceService::class.java),
                transfer,
                HandlerApiWithImageRepo(app, transfer),
            )
        )
    }

    @Test
    fun enhanceEndsCompletedWithALargerPicture() {
        val photo = File(app.cacheDir, "photo.png")
        val png = ByteArrayOutputStream()
        Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png)
        photo.writeBytes(png.toByteArray())

        // toList waits for the flow to complete, so results holds every emitted status in order.
        val results = runBlocking { dataSource().enhanceImage(EnhanceRequest(photo.path, ratio = "3:2")).toList() }

        assertEquals(listOf(EnhanceStatus.PROCESSING, EnhanceStatus.COMPLETED), results.map { it.status })
        val bytes = File(results.last().enhancedImagePath!!).readBytes()
        val enhanced = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        // 60x40 in, 120x80 out: each side is doubled, and the 3:2 ratio matches the input.
        assertEquals(120 to 80, enhanced.width to enhanced.height)
    }

    @Test
    fun aMissingPhotoEndsFailedWithoutAPicture() {
        val results = runBlocking {
            dataSource().enhanceImage(EnhanceRequest(File(app.cacheDir, "none.png").path, ratio = "1:1")).toList()
        }
        assertEquals(EnhanceStatus.FAILED, results.last().status)
        assertNull(results.last().enhancedImagePath)
    }
}
