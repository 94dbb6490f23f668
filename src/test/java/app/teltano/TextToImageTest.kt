/*
 * Calls AiServiceUseCase's generate and textToImage against the stub server and decodes each
 * successful body into a 96x64 pixel array, so whole pictures can be compared. The first test
 * checks that the output depends on prompt and seed and repeats for an identical request. The
 * second points the URL at a stopped server and checks that both use-case calls and
 * AiImageRepo.generateSyneVan report the failure.
 */
package app.teltano

import aiserver.AiStubServer
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.test.core.app.ApplicationProvider
import app.core.createTextRequestBody
import entity.OutPaintingParams
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Text-to-image through AiServiceUseCase as the text-to-image view models call it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TextToImageTest {
    private lateinit var server: AiStubServer
    /**
     * Used only as the output directory for the outpaint call in the unreachable-server test.
     */
    private val cacheDir = ApplicationProvider.getApplicationContext<android.app.Application>().cacheDir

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

    /**
     * Every argument but the prompt is fixed, so differing pixels can only come from the prompt;
     * withSeed likewise varies only the seed.
     */
    private fun generate(prompt: String) = runBlocking {
        AiServiceUseCase().generate(
            "sdxl", createTextRequestBody(prompt), createTextRequestBody(""), 1, createTextRequestBody("anime"),
            createTextRequestBody("1:1"), steps = 10, timeout = 30, retries = 1, height = 64, width = 96,
        )
    }

    private fun withSeed(seed: Int) = runBlocking {
        AiServiceUseCase().textToImage(
            "sdxl", createTextRequestBody("anime"), createTextRequestBody("euler"), 1, createTextRequestBody("a red fox"),
            createTextRequestBody(""), steps = 10, guidanceScale = 7, seed = seed, width = 96, height = 64,
        )
    }

    /**
     * A non-Success result fails the test here with a ClassCastException, and a wrong size fails
     * the assertion.
     */
    private fun pixels(result: ApiResult<ResponseBody, Error>): IntArray {
        val bytes = (result as ApiResult.Success).body.bytes()
        val b: Bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        assertEquals(96 to 64, b.width to b.height)
        return IntArray(b.width * b.height).also { b.getPixels(it, 0, b.width, 0, 0, b.width, b.height) }
    }

    @Test
    fun twoPromptsOrTwoSeedsGiveTwoPicturesAndTheSameRequestTheSamePicture() {
        val fox = pixels(generate("a red fox"))
        assertFalse(fox.contentEquals(pixels(generate("a blue whale"))))
        assertTrue(fox.contentEquals(pixels(generate("a red fox"))))
        assertFalse(pixels(withSeed(1)).contentEquals(pixels(withSeed(2))))
    }

    @Test
    fun anUnreachableServerReachesTheCallersAsANetworkError() {
        // Starting and then stopping a server yields an address that nothing listens on any more.
        val dead = AiStubServer.start(0)
        System.setProperty("ai.server.url", dead.baseUrl())
        dead.stop()

        assertTrue(generate("a red fox") is ApiResult.NetworkError)
        assertTrue(withSeed(1) is ApiResult.NetworkError)
        var code: Int? = null
        runBlocking {
            AiImageRepo(ApiProvider.getApiService()).generateSyneVan(OutPaintingParams(null, cacheDir), {}, { c, _ -> code = c })
        }
        // A connection failure reaches generateSyneVan's error callback with code 1000 rather than
        // an HTTP status.
        assertEquals(1000, code)
    }
}
