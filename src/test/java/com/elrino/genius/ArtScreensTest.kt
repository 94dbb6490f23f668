/*
 * Starts two art screens directly with Screens.start and checks where their buttons lead. The main
 * picker must list "+", the sample and the single gallery photo, and open the crop screen on that
 * photo. The US save-success screen must share the Uri it was given and then return Home. Each
 * test gets its own AiStubServer and TestMediaStore, and only the media-read permission is
 * granted.
 */
package com.elrino.genius

import aiserver.AiStubServer
import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.R
import com.elrino.genius.Screens.holder
import com.elrino.genius.Screens.idle
import com.elrino.genius.Screens.next
import com.elrino.genius.Screens.shown
import com.elrino.genius.TestMediaStore.Companion.addPhoto
import com.elrino.genius.classes.india.generate.INGeneratePhotoActivity
import com.elrino.genius.classes.main.ui.savesuccessfully.SaveSuccessfullyActivity
import com.elrino.genius.classes.main.ui.selectphoto.AIGeneratorSelectionActivity
import java.io.File
import settings.AppSettings
import settings.EditMode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The art screens that the IN flow does not reach: the main photo picker (nothing in the tree
 * starts it) and the US save-success screen (the region is always IN here). Each is started with
 * the extras its callers give.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ArtScreensTest {
    private lateinit var server: AiStubServer
    private lateinit var media: TestMediaStore

    @Before
    fun setUp() {
        server = Screens.startServer()
        media = TestMediaStore.install()
        shadowOf(Screens.app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
    }

    @After
    fun tearDown() = Screens.stopServer(server)

    @Test
    fun theMainPickerListsTheSampleAndTheGalleryAndGoesToTheCropScreen() {
        val photo = media.addPhoto("green.jpg", Color.GREEN)
        // The photo-to-art mode, which an earlier tool's test may have changed
        AppSettings.getInstance().setEditMode(EditMode.AI_PICK_STYLE)
        // Started with no extras, after the edit mode is set, so the picker runs in the
        // photo-to-art mode.
        val picker = Screens.start(Intent(Screens.app, AIGeneratorSelectionActivity::class.java)) as AIGeneratorSelectionActivity
        idle(20)
        val grid = picker.shown(R.id.rcvListPhoto) as RecyclerView
        // "+", the sample photo, the gallery's photo
        assertEquals(3, grid.adapter!!.itemCount)
        // Position 2 follows "+" and the sample, so it is the one gallery photo, green.jpg.
        grid.holder(2).itemView.performClick()
        // This picker's Next button is txtNext, where the IN picker uses btnNext.
        picker.shown(R.id.txtNext).performClick()
        val crop = next<INGeneratePhotoActivity>()
        val source = crop.intent.getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE")!!.getParcelable<Uri>("CROP_IMAGE_EXTRA_SOURCE")
        assertEquals(photo.path, source!!.path)
    }

    @Test
    fun theUsSaveSuccessScreenSharesTheSavedPicture() {
        media.addPhoto("saved.jpg", Color.YELLOW)
        // An images content Uri with id 1. The screen receives it as a string in intent_key_uri,
        // and the chooser must carry back an equal Uri.
        val uri = Uri.withAppendedPath(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")
        val intent = Intent(Screens.app, SaveSuccessfullyActivity::class.java).putExtras(
            bundleOf("intent_key_uri" to uri.toString(), "IS_PHOTO_RESULT" to true, "template_name" to "oil_paint")
        )
        val success = Screens.start(intent)
        idle()
        success.shown(R.id.btnOthers).performClick()
        val chooser = Screens.nextIntent()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The Uri inside the chooser's wrapped SEND intent must equal the one the screen was
        // started with.
        assertEquals(uri, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        // Home
        success.shown(R.id.imgHome).performClick()
        assertEquals(
            "com.elrino.genius.classes.india.home.HomeActivity",
            Screens.nextIntent()!!.component!!.className
        )
    }
}
