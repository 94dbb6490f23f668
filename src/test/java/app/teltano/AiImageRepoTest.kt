/*
 * Drives AiImageRepo.generateSyneVan against a stub AI server that is started before each test.
 * Its address goes into the ai.server.url system property, which is cleared afterwards. The
 * outpaint helper blocks on the suspending call and records whichever callback fires, so a test
 * sees either the output file or the error code. One test outpaints a solid red photo and checks
 * the grown canvas and where the photo lands; the other sends no photo and expects the HTTP code
 * on the error path.
 */
package app.teltano

import aiserver.AiStubServer
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import entity.OutPaintingParams
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AiImageRepoTest {
    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var server: AiStubServer

    @Before
    fun startServer() {
        server = AiStubServer.start(0)
        System.setProperty("ai.server.url", server.baseUrl())
    }

    @After
    fun stopServer() {
        System.clearProperty("ai.server.url")
        server.stop()
    }

    private fun outpaint(params: OutPaintingParams): Pair<File?, Int?> {
        var result: File? = null
        var code: Int? = null
        runBlocking {
            AiImageRepo(ApiProvider.getApiService()).generateSyneVan(params, { result = it }, { c, _ -> code = c })
        }
        return result to code
    }

    @Test
    fun outpaintGrowsTheCanvasByTheScalesAndKeepsThePhoto() {
        val photo = folder.newFile("photo.png")
        val png = ByteArrayOutputStream()
        Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
            .compress(Bitmap.CompressFormat.PNG, 100, png)
        photo.writeBytes(png.toByteArray())

        val (file, code) = outpaint(
            OutPaintingParams(photo, folder.root, leftScale = 0.1f, rightScale = 0.3f, upScale = 0.25f, downScale = 0.2f)
        )

        assertNull(code)
        val bytes = file!!.readBytes()
        val result = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        // Each side grows by its scale times the photo side: 100 + 100 × (0.1 + 0.3) = 140 wide,
        // 80 + 80 × (0.25 + 0.2) = 116 high.
        assertEquals(140 to 116, result.width to result.height)
        // The photo is offset by 100 × 0.1 = 10 and 80 × 0.25 = 20, so this samples its centre
        // (50, 40).
        assertEquals(Color.RED, result.getPixel(10 + 50, 20 + 40))
    }

    @Test
    fun aRequestWithoutAPhotoReachesTheErrorPathWithTheHttpCode() {
        val (file, code) = outpaint(OutPaintingParams(null, folder.root))
        assertNull(file)
        assertEquals(400, code)
    }
}
