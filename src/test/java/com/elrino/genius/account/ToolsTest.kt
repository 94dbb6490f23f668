/*
 * Checks Home's Tools tab against a stub server whose tools_config lists four tools, one of them
 * with an image value that is not a URL. The test launches HomeActivity, switches to the tools tab
 * and reads the merged Compose semantics tree of ToolsFragment. It expects only the three tools
 * with valid pictures, in config order, and expects that tapping each one starts its own screen.
 * Because background work runs on real threads, idle() pumps the main looper with short real
 * sleeps.
 */
package com.elrino.genius.account

import com.elrino.genius.Screens
import aiserver.AiStubServer
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.R
import app.tools.ToolsFragment
import com.elrino.genius.App
import com.elrino.genius.classes.india.home.HomeActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Home's Tools tab: the tools of the remote tools config, each opening its flow. */
@RunWith(RobolectricTestRunner::class)
class ToolsTest {
    private lateinit var server: AiStubServer
    private val app get() = ApplicationProvider.getApplicationContext<App>()

    private fun tool(title: String, direction: String, image: String = "https://img.example/$direction.png") =
        """{"image_url":"$image","tool_title":"$title","tool_subtitle":"$title sub","tool_direction":"$direction","is_feature":true}"""

    @Before
    fun start() {
        // The "Broken" entry reuses the enhance direction but carries "not-a-url", so it differs
        // from "Enhance" only in its picture.
        server = Screens.startServer("tools_config" to """{"list_tools":[${tool("Enhance", "enhance")},""" +
            """${tool("Remove", "removeobject")},${tool("Expand", "photoexpand")},${tool("Broken", "enhance", "not-a-url")}]}""")
    }

    @After
    fun stop() {
        // SERVER_VALUES is static, so clearing it stops these values leaking into later tests.
        FirebaseRemoteConfig.SERVER_VALUES.clear()
        Screens.stopServer(server)
    }

    /**
     * Runs ten rounds of 100 ms of looper time plus 20 ms of real time, about one simulated second
     * per call.
     */
    private fun idle() {
        repeat(10) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    /** The listed tools (the one without a valid picture is dropped); each tap opens its flow. */
    @Test
    fun toolsTabListsToolsAndEachOpensItsFlow() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idle()
        home.findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = R.id.navLibraryTools
        idle()
        // single() fails unless exactly one ToolsFragment is attached.
        val tools = home.supportFragmentManager.fragments.single { it is ToolsFragment }
        val root = (tools.view as ComposeView).getChildAt(0) as ViewRootForTest
        // Robolectric draws no frame, so the lazy list composes its items on an explicit measure and layout
        fun nodes(): List<SemanticsNode> {
            val owner = root as View
            val exactly = { size: Int -> View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY) }
            owner.requestLayout()
            owner.measure(exactly(owner.width), exactly(owner.height))
            owner.layout(owner.left, owner.top, owner.right, owner.bottom)
            // Merging puts a card's title and subtitle on one node, and joinToString's default ",
            // " turns them into "Enhance, Enhance sub".
            return root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        }
        fun texts() = nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } }
        // Retries up to 50 times, idling until at least one subtitle text appears.
        repeat(50) { if (texts().none { it.endsWith(" sub") }) idle() }
        // The " sub" suffix keeps only tool cards, and the broken entry's absence is asserted
        // here.
        assertEquals(listOf("Enhance, Enhance sub", "Remove, Remove sub", "Expand, Expand sub"), texts().filter { it.endsWith(" sub") })

        val opened = listOf("Enhance", "Remove", "Expand").map { title ->
            nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == title } == true }
                .config[SemanticsActions.OnClick].action!!.invoke()
            idle()
            val next = shadowOf(app).nextStartedActivity
            // Gives the class name plus ":" and the intro type when one is present, for example
            // "AiToolsIntroActivity:TYPE_ENHANCE", and otherwise just the class name.
            next.component!!.shortClassName.substringAfterLast('.') + (next.getStringExtra("BUNDLE_TYPE_INTRO")?.let { ":$it" } ?: "")
        }
        assertEquals(
            listOf("AiToolsIntroActivity:TYPE_ENHANCE", "AiToolsIntroActivity:TYPE_REMOVE_OBJECT", "SyneVanIntroActivity"),
            opened
        )
    }
}
