package com.elrino.genius.video

import aiserver.AiStubServer
import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.art.AlleDorFragment
import com.elrino.genius.Screens
import com.elrino.genius.Screens.idle
import com.elrino.genius.Screens.next
import com.elrino.genius.Screens.shown
import com.elrino.genius.TestMediaStore
import com.elrino.genius.TestMediaStore.Companion.addPhoto
import com.elrino.genius.TestMediaStore.Companion.pictures
import com.elrino.genius.classes.india.generate.INGeneratePhotoActivity
import com.elrino.genius.classes.india.home.HomeActivity
import com.elrino.genius.classes.india.loading.INGenerateLoadingActivity
import com.elrino.genius.classes.india.savesuccess.INSaveSuccessfullyActivity
import com.elrino.genius.classes.india.selectphoto.INAIGeneratorSelectionActivity
import com.google.android.material.button.MaterialButton
import com.ixlaro.aivideo.ui.india.INDalroRenActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Photo-to-art with the aivideo module installed: the generated picture opens the video template
 * screen, which lists the stand-in server's templates; a template's preview gets its audio; the
 * AI picture's download goes to the media store, watermarked, and opens save-success; share.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VideoTemplateFlowTest {
    private lateinit var server: AiStubServer
    private lateinit var media: TestMediaStore

    @Before
    fun setUp() {
        server = Screens.startServer()
        media = TestMediaStore.install()
        media.addPhoto("red.jpg", Color.RED)
        shadowOf(Screens.app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // Android reports the aivideo split installed
        shadowOf(Screens.app.packageManager).getInternalMutablePackageInfo(Screens.app.packageName).splitNames = arrayOf("aivideo")
    }

    @After
    fun tearDown() = Screens.stopServer(server)

    private fun FragmentActivity.allFragments(): List<Fragment> {
        fun walk(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { walk(it) }
        return supportFragmentManager.fragments.flatMap { walk(it) }
    }

    private fun RecyclerView.holder(position: Int): RecyclerView.ViewHolder {
        scrollToPosition(position)
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return findViewHolderForAdapterPosition(position) ?: error("no item $position of ${adapter?.itemCount}")
    }

    /** Home's Art tab: the first style, its preview, the photo, the crop screen's Generate. */
    private fun generateArt(): Intent {
        val home = Screens.followToHome().last() as HomeActivity
        idle(30)
        val art = home.allFragments().filterIsInstance<AlleDorFragment>().single()
        val categories = home.shown(R.id.firstRecycler) as RecyclerView
        categories.holder(0).itemView.findViewById<RecyclerView>(R.id.rvStyles).holder(0).itemView.performClick()
        idle()
        val preview = art.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        (preview.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val picker = next<INAIGeneratorSelectionActivity>()
        idle(20)
        (picker.shown(R.id.rcvListPhoto) as RecyclerView).holder(2).itemView.performClick()
        picker.shown(R.id.btnNext).performClick()
        val crop = next<INGeneratePhotoActivity>()
        idle(20)
        crop.shown(R.id.btnGenerate).performClick()
        next<INGenerateLoadingActivity>()
        var opened: Intent? = null
        Screens.idleUntil(60) { opened = Screens.nextIntent(); opened != null }
        return opened ?: throw AssertionError("the loading screen opened nothing")
    }

    @Test
    fun generatedArtToTemplatesAndASavedPicture() {
        val intent = generateArt()
        assertEquals(INDalroRenActivity::class.java.name, intent.component!!.className)
        val screen = Screens.start(intent) as INDalroRenActivity
        val list = screen.shown(R.id.rvDalroRen) as RecyclerView
        Screens.idleUntil(20) { list.adapter!!.itemCount > 0 }
        val names = (0 until list.adapter!!.itemCount).map { list.holder(it).itemView.findViewById<android.widget.TextView>(R.id.cardTitle).text.toString() }
        assertEquals(listOf("Zoom In", "Flip", "Fade"), names)

        // a template: its preview gets the AI picture and the audio from the server
        list.holder(0).itemView.performClick()
        Screens.idleUntil(20) { !screen.templateAdapter!!.isPlaying() }
        val template = screen.templateAdapter!!.getSelectedTemplate()!!
        assertTrue("audio downloaded: ${template.slots[0].value}", File(template.slots[0].value).length() > 44)
        assertTrue(File(template.parts[0].path).isFile)
        assertEquals(screen.getString(R.string.invideo_save_video), (screen.shown(R.id.btnDownload) as MaterialButton).text)

        // back to the AI picture, then download it
        screen.clImageAi.performClick()
        idle()
        assertEquals(screen.getString(R.string.invideo_save_photo), (screen.shown(R.id.btnDownload) as MaterialButton).text)
        val before = media.pictures().keys
        screen.btnDownload.performClick()
        var saveIntent: Intent? = null
        Screens.idleUntil(30) { saveIntent = Screens.nextIntent(); saveIntent != null }
        assertEquals(INSaveSuccessfullyActivity::class.java.name, saveIntent!!.component!!.className)
        val saved = media.pictures().filterKeys { it !in before }.values.single()
        val picture = BitmapFactory.decodeFile(intent.getStringExtra("AI_PATH_EXTRA"))
        val savedPicture = BitmapFactory.decodeFile(saved.path)
        assertEquals(picture.width to picture.height, savedPicture.width to savedPicture.height)
        // the free download carries the watermark in the top right corner
        val x = (picture.width * 0.9).toInt()
        val y = (picture.height * 0.08).toInt()
        assertNotEquals(picture.getPixel(x, y), savedPicture.getPixel(x, y))
        Screens.start(saveIntent!!)

        // share the AI picture by mail (each test is a new install: FileProvider's roots, kept
        // statically per process, are read again from this one's folders)
        androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .let { (it.get(null) as HashMap<*, *>).clear() }
        screen.imgOverlay!!.performClick()
        val chooser = Screens.nextIntent()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(Intent.ACTION_SEND, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
    }

    /** The device's media scanner: it takes the saved file and calls back with its address. */
    @Implements(MediaScannerConnection::class)
    class ScannerShadow {
        companion object {
            @JvmStatic
            @Implementation
            fun scanFile(context: Context, paths: Array<String>, types: Array<String>?, callback: MediaScannerConnection.OnScanCompletedListener?) {
                paths.forEach { callback?.onScanCompleted(it, Uri.fromFile(File(it))) }
            }
        }
    }

    /** Another crop of the same photo at the same ratio: the template's photo part is that crop. */
    @Test
    fun anotherCropOfTheSamePhotoReachesTheTemplate() {
        val intent = generateArt()
        val firstCrop = File(intent.getStringExtra("ORIGIN_CROPPED_PATH_EXTRA")!!)
        val otherCrop = File(firstCrop.parentFile, "red_cropped_other.jpg")
        otherCrop.outputStream().use {
            Bitmap.createBitmap(60, 90, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.JPEG, 100, it)
        }
        for ((crop, blue) in listOf(firstCrop to false, otherCrop to true)) {
            val screen = Screens.start(Intent(intent).putExtra("ORIGIN_CROPPED_PATH_EXTRA", crop.path)) as INDalroRenActivity
            val list = screen.shown(R.id.rvDalroRen) as RecyclerView
            Screens.idleUntil(20) { list.adapter!!.itemCount > 0 }
            list.holder(0).itemView.performClick()
            Screens.idleUntil(20) { !screen.templateAdapter!!.isPlaying() }
            val photoPart = screen.templateAdapter!!.getSelectedTemplate()!!.parts.single { !it.isImage }
            assertEquals(blue, Color.blue(BitmapFactory.decodeFile(photoPart.path).getPixel(0, 0)) > 200)
        }
    }

    /** Save video on a chosen template writes that template's clip to Movies and opens save-success with it, for two templates in turn. */
    @Test
    @Config(shadows = [ScannerShadow::class])
    fun saveVideoWritesTheChosenTemplatesClip() {
        val screen = Screens.start(generateArt()) as INDalroRenActivity
        val list = screen.shown(R.id.rvDalroRen) as RecyclerView
        Screens.idleUntil(20) { list.adapter!!.itemCount > 0 }
        for (position in 0..1) {
            list.holder(position).itemView.performClick()
            Screens.idleUntil(20) { !screen.templateAdapter!!.isPlaying() }
            val template = screen.templateAdapter!!.getSelectedTemplate()!!
            screen.btnDownload.performClick()
            val saved = Screens.awaitIntent(30, "save-success")
            assertEquals(INSaveSuccessfullyActivity::class.java.name, saved.component!!.className)
            assertEquals(template.name, saved.getStringExtra("template_name"))
            val clip = File(Uri.parse(saved.getStringExtra("intent_key_uri")).path!!)
            assertEquals(Environment.DIRECTORY_MOVIES, clip.parentFile!!.parentFile!!.name)
            assertTrue("${template.id}'s clip", String(clip.readBytes(), Charsets.ISO_8859_1).contains(template.id))
        }
    }
}
