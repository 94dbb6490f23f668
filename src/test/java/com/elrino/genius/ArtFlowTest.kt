package com.elrino.genius

import aiserver.AiStubServer
import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.graphics.Color
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.art.AlleDorFragment
import com.elrino.genius.Screens.idle
import com.elrino.genius.Screens.next
import com.elrino.genius.Screens.shown
import com.elrino.genius.TestMediaStore.Companion.addPhoto
import com.elrino.genius.TestMediaStore.Companion.pictures
import com.elrino.genius.classes.india.generate.INGeneratePhotoActivity
import com.elrino.genius.classes.india.home.HomeActivity
import com.elrino.genius.classes.india.loading.INGenerateLoadingActivity
import com.elrino.genius.classes.india.result.InResultVideoUnavailableActivity
import com.elrino.genius.classes.india.savesuccess.INSaveSuccessfullyActivity
import com.elrino.genius.classes.india.selectphoto.INAIGeneratorSelectionActivity
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ArtFlowTest {
    private lateinit var server: AiStubServer
    private lateinit var media: TestMediaStore

    @Before
    fun setUp() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        server = Screens.startServer()
        media = TestMediaStore.install()
        media.addPhoto("red.jpg", Color.RED)
        media.addPhoto("blue.jpg", Color.BLUE)
        shadowOf(Screens.app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA)
    }

    @After
    fun tearDown() = Screens.stopServer(server)

    private fun FragmentActivity.allFragments(): List<Fragment> {
        fun walk(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { walk(it) }
        return supportFragmentManager.fragments.flatMap { walk(it) }
    }

    private fun RecyclerView.holder(position: Int): RecyclerView.ViewHolder {
        measure(1080, 1920); layout(0, 0, 1080, 1920)
        return findViewHolderForAdapterPosition(position) ?: error("no item $position of ${adapter?.itemCount} in ${resources.getResourceEntryName(id)}")
    }

    @Test
    fun styleToSavedPicture() {
        val home = Screens.followToHome().last() as HomeActivity
        idle(30)
        val art = home.allFragments().filterIsInstance<AlleDorFragment>().single()
        println("art fragment: $art")
        val categories = home.shown(R.id.firstRecycler) as RecyclerView
        println("categories: ${categories.adapter?.itemCount}")
        val styles = categories.holder(0).itemView.findViewById<RecyclerView>(R.id.rvStyles)
        println("styles: ${styles.adapter?.itemCount}")
        styles.holder(0).itemView.performClick()
        idle()
        val preview = art.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        (preview.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val picker = next<INAIGeneratorSelectionActivity>()
        idle(20)
        val grid = picker.shown(R.id.rcvListPhoto) as RecyclerView
        println("grid: ${grid.adapter?.itemCount}")
        grid.holder(2).itemView.performClick()
        picker.shown(R.id.btnNext).performClick()

        val generate = next<INGeneratePhotoActivity>()
        idle(20)
        val gb = generate.shown(R.id.btnGenerate)
        println("generate button: enabled=${gb.isEnabled} listener=${gb.hasOnClickListeners()} $gb")
        println("clicked: " + gb.performClick())
        idle(10)

        val loading = next<INGenerateLoadingActivity>(60)
        val result = next<InResultVideoUnavailableActivity>(60)
        idle()
        result.shown(R.id.btnDownload).performClick()
        val saved = next<INSaveSuccessfullyActivity>(30)
        println("pictures: ${media.pictures()}")
        saved.shown(R.id.imgShareOthers).performClick()
        println("share: ${Screens.nextIntent()}")
    }
}
