/*
 * Exercises the repositories that ServiceFactory.createInstance builds against a stub AI server.
 * The server is started before each test, its address goes into the ai.server.url property, and
 * onRemoteConfigReady is called after that. A generated 80x60 photo with two solid boxes gives
 * known ground truth: art styles must change the picture and keep its size, and segmentation must
 * return exactly the drawn boxes. Object removal is compared pixel for pixel against the photo
 * with the red box painted white. Failures are checked as the HTTP code of a refused art request
 * and as ErrorCodes.NO_RESPONSE from all five repositories when the server is gone.
 */
package com.elrino.aigenerate

import aigenerate.model.ArtRequest
import aiserver.AiStubServer
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.Size
import androidx.test.core.app.ApplicationProvider
import app.expand.ExpandAiParams
import com.elrino.aigenerate.network.repository.alledor.AlleDorRepository
import com.elrino.aigenerate.network.repository.common.ErrorCodes
import com.elrino.aigenerate.network.repository.enhance.EnhanceRepository
import com.elrino.aigenerate.network.repository.expand.ExpandRepository
import com.elrino.aigenerate.network.repository.removeobject.RemoveObjectRepository
import com.elrino.aigenerate.network.repository.segmentation.SegmentationRepository
import com.elrino.genius.App
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import removeobj.segmentation.SegmentMaskHelper
import result.Result

/** The AI repositories of ServiceFactory, on the NetworkClient that App builds, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ServiceFactoryTest {
    private lateinit var server: AiStubServer
    private val app = ApplicationProvider.getApplicationContext<App>()

    @Before
    fun startServer() {
        server = AiStubServer.start(0)
        System.setProperty("ai.server.url", server.baseUrl())
        app.onRemoteConfigReady()
    }

    @After
    fun stopServer() {
        System.clearProperty("ai.server.url")
        server.stop()
    }

    private fun write(bitmap: Bitmap, name: String): File {
        val png = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png)
        // Each call with the same name overwrites the file in the app's cache directory, so every
        // test reads a freshly drawn photo.
        return File(app.cacheDir, name).apply { writeBytes(png.toByteArray()) }
    }

    private fun read(file: File): Bitmap = file.readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }

    private fun pixels(b: Bitmap) = IntArray(b.width * b.height).also { b.getPixels(it, 0, b.width, 0, 0, b.width, b.height) }

    /**
     * With whole-number bounds the fill covers left..right-1 and top..bottom-1, so (10, 10, 40,
     * 30) paints 30x20 pixels.
     */
    private fun box(bitmap: Bitmap, color: Int, left: Float, top: Float, right: Float, bottom: Float) =
        Canvas(bitmap).drawRect(left, top, right, bottom, Paint().apply { this.color = color })

    /** 80x60, white, with a red 30x20 box at (10, 10) and a blue 12x12 box at (50, 30). */
    private fun photo(): File = write(Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).apply {
        eraseColor(Color.WHITE)
        box(this, Color.RED, 10f, 10f, 40f, 30f)
        box(this, Color.BLUE, 50f, 30f, 62f, 42f)
    }, "photo.png")

    /**
     * An Error result fails the test with a ClassCastException, and a null payload with a
     * NullPointerException.
     */
    private fun <T> success(result: Result<T, Throwable>): T = (result as Result.Success).data!!

    @Test
    fun aPhotoWithAStyleGivesAPictureOfItsSizeDrawnInThatStyle() {
        val photo = photo()
        val art = ServiceFactory.createInstance(AlleDorRepository::class.java)
        val oil = read(success(runBlocking { art.genArtAi(ArtRequest(photo.path, "style_oil")) }))
        val comic = read(success(runBlocking { art.genArtAi(ArtRequest(photo.path, "style_comic")) }))

        assertEquals(80 to 60, oil.width to oil.height)
        // The styled picture must differ from the input and from the other style, so a server that
        // returned the photo unchanged would fail.
        assertFalse(pixels(oil).contentEquals(pixels(read(photo))))
        assertFalse(pixels(oil).contentEquals(pixels(comic)))
    }

    @Test
    fun anArtRequestTheServerRefusesGivesTheCallerItsHttpCode() {
        // A text file with a picture's name: the server refuses it with 400, and the repository
        // passes that code on in Result.Error.
        val notAPicture = File(app.cacheDir, "note.png").apply { writeText("not a picture") }
        val result = runBlocking {
            ServiceFactory.createInstance(AlleDorRepository::class.java).genArtAi(ArtRequest(notAPicture.path, "style_oil"))
        }
        assertEquals(400, (result as Result.Error).code)
    }

    @Test
    fun segmentationFindsTheBoxesOfTheObjectsLargestFirst() {
        val found = success(runBlocking {
            ServiceFactory.createInstance(SegmentationRepository::class.java).getSegmentObject(photo())
        }).data
        // The red box covers 30 × 20 = 600 pixels and the blue one 12 × 12 = 144, so red comes
        // first; the coordinates are exactly the drawn bounds.
        assertEquals(
            listOf(listOf(10f, 10f, 40f, 30f), listOf(50f, 30f, 62f, 42f)),
            found.map { listOf(it.xLeft, it.yTop, it.xRight, it.yBottom) },
        )
    }

    @Test
    fun removingTheSelectedObjectChangesItsPixelsAndNoOthers() {
        val photo = photo()
        val segments = success(runBlocking {
            ServiceFactory.createInstance(SegmentationRepository::class.java).getSegmentObject(photo)
        }).data
        // The mask as the remove-object screen builds it: the selected object's outline, filled
        val helper = SegmentMaskHelper()
        // take(1) keeps only the first segment, the red box, so only that object is masked.
        val red = helper.buildSegments(segments).second.take(1)
        val mask = runBlocking { helper.renderMaskFile(80, 60, app, red) }!!

        val removed = success(runBlocking {
            ServiceFactory.createInstance(RemoveObjectRepository::class.java).removeObject(photo, mask, Size(80, 60))
        })

        // The expected picture is the photo with the red box filled white like the background, so
        // the blue box and every other pixel must come back unchanged.
        val expected = read(photo).copy(Bitmap.Config.ARGB_8888, true).apply { box(this, Color.WHITE, 10f, 10f, 40f, 30f) }
        assertArrayEquals(pixels(expected), pixels(read(removed)))
    }

    @Test
    fun anUnreachableServerGivesEachRepositoryTheNoResponseCode() {
        val photo = photo()
        val dead = AiStubServer.start(0)
        // The dead server's address sends the repositories to a port that no longer answers.
        System.setProperty("ai.server.url", dead.baseUrl())
        dead.stop()

        val codes = runBlocking {
            listOf(
                ServiceFactory.createInstance(EnhanceRepository::class.java).genEnhanceImageAi(photo.path),
                ServiceFactory.createInstance(ExpandRepository::class.java).genExpandAi(ExpandAiParams(photo.path)),
                ServiceFactory.createInstance(AlleDorRepository::class.java).genArtAi(ArtRequest(photo.path, "style_oil")),
                ServiceFactory.createInstance(SegmentationRepository::class.java).getSegmentObject(photo),
                ServiceFactory.createInstance(RemoveObjectRepository::class.java).removeObject(photo, photo, Size(80, 60)),
            ).map { (it as Result.Error).code }
        }
        assertEquals(List(5) { ErrorCodes.NO_RESPONSE }, codes)
    }
}
